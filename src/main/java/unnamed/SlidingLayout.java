/*
 * List row that slides its content sideways to reveal a menu, with the menu on the right for
 * direction 1 and on the left for direction -1. handleTouch is the public touch entry point, while
 * onTouchEvent only defers to the parent class. Drags move both views directly through moveViews,
 * and a release either starts the open scroller (state 1) or calls close(). computeScroll then
 * steps the scroller that matches state and calls moveViews each frame, kept going by
 * postInvalidate. SwipeGestureListener shares the flinging flag with handleTouch.
 */
package unnamed;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ScrollerCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.cloud.habit.widget.layoutview.MFrameLayout;

/**
 * 可侧滑展开菜单的条目布局<br>
 * <ol>
 * <li>第一个子视图为内容，第二个子视图为菜单</li>
 * <li>content的margin代表位置</li>
 * <li>菜单的margin需与content的一致</li>
 * </ol>
 */
public final class SlidingLayout<T> extends MFrameLayout<T> {
    /**
     * 移动方向
     */
    public int direction;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 菜单视图
     */
    public View menuView;
    /**
     * 动画协助器
     */
    private ScrollerCompat openScroller, closeScroller;
    /**
     * 复用于 左右滑动
     */
    private GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener gestureListener;
    /**
     * 插值器
     */
    private Interpolator openInterpolator = null, closeInterpolator = null;
    /**
     * Only 0 and 1 are assigned: handleTouch sets 1 when it starts opening and close() sets 0;
     * computeScroll picks its scroller by this value.
     */
    private int state = 0;// 当前状态：常规为0，完全拉出为1
    /**
     * When false, moveViews does nothing and a release never opens the row, though close() still
     * resets state.
     */
    public boolean swipeEnabled;
    private int lastX;// 触摸处最后横向坐标
    /**
     * Shift the close animation starts from, set in close(); computeScroll subtracts the
     * scroller's progress from it.
     */
    private int closeOffset;
    /**
     * Set by SwipeGestureListener during a fling and reset on each press; handleTouch reads it on
     * release so that a short but fast drag still opens.
     */
    boolean flinging;
    int minFlingDistance = DensityUtil.dp2px(mContext, 15);
    /**
     * Negative because SwipeGestureListener requires velocityX below it, so only leftward flings
     * faster than 500dp per second count, whatever the direction.
     */
    int minFlingVelocity = -DensityUtil.dp2px(mContext, 500);

    /**
     * @param contentView         内容视图
     * @param menuView            菜单视图
     * @param openInterpolator
     * @param closeInterpolator
     */
    public SlidingLayout(View contentView, View menuView, Interpolator openInterpolator, Interpolator closeInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        // AbsListView params let the row sit directly in a list, filling its width and wrapping
        // its height.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 滑动与插值
        gestureListener = new SwipeGestureListener(this);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);// 定义手势监听器
        // A null interpolator leaves the scroller's default.
        this.openInterpolator = openInterpolator;
        this.closeInterpolator = closeInterpolator;
        if (this.closeInterpolator != null) {
            closeScroller = ScrollerCompat.create(getContext(), this.closeInterpolator);
        } else {
            closeScroller = ScrollerCompat.create(getContext());
        }
        if (this.openInterpolator != null) {
            openScroller = ScrollerCompat.create(getContext(), this.openInterpolator);
        } else {
            openScroller = ScrollerCompat.create(getContext());
        }

        // 加入子视图
        addView(this.contentView, this.contentView.getLayoutParams() != null ? (FrameLayout.LayoutParams) this.contentView.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The menu wraps its size by default; moveViews later applies this menu's top and side
        // margins while sliding.
        LayoutParams menuParams = this.menuView.getLayoutParams() != null ? (LayoutParams) this.menuView.getLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(this.menuView, menuParams);
    }

    /**
     * 内容与折叠栏一起移动
     *
     * @param distance 位移回退距离
     */
    private void moveViews(int distance) {
        // distance is how far the content is shifted toward the menu side: positive moves it left
        // for direction 1, and negative moves it right for direction -1. A distance of the wrong
        // sign is reset to 0, and larger magnitudes are capped at the menu width. With a 200-pixel
        // menu and direction 1, 260 becomes 200 and -30 becomes 0.
        if (swipeEnabled) {
            if (Math.signum(distance) != direction) {
                distance = 0;
            } else if (Math.abs(distance) > menuView.getWidth()) {
                distance = menuView.getWidth() * direction;
            }

            LayoutParams contentLayoutParams = (LayoutParams) contentView.getLayoutParams();
            // Content moves from its left margin by distance and spans down to this layout's
            // measured height.
            contentView.layout(contentLayoutParams.leftMargin - distance, contentView.getTop(), contentLayoutParams.leftMargin + contentView.getWidth() - distance, getMeasuredHeight());

            LayoutParams menuParams = (LayoutParams) menuView.getLayoutParams();
            if (direction == 1) {
                int left = menuParams.leftMargin;
                int top = menuParams.topMargin;
                // The menu sits just past the content's right edge and follows it. Its left margin
                // applies only while the distance is positive; its top is its top margin.
                menuView.layout(contentView.getWidth() + (distance > 0 ? left : 0) - distance, top, (distance > 0 ? left : 0) + contentView.getWidth() + menuView.getWidth() - distance, menuView.getHeight() + top);
            } else {
                // The left menu trails the content's left edge; its right margin is added only
                // while the distance is negative. With a 200-pixel menu, distance -200 and right
                // margin 0, it spans 0 to 200.
                int right = menuParams.rightMargin;
                int top = menuParams.topMargin;
                menuView.layout(-menuView.getWidth() + (distance < 0 ? right : 0) - distance, top, (distance < 0 ? right : 0) - distance, menuView.getHeight() + top);
            }
        }
    }

    @Override
    public void bindData() {
        // Either child may be a PositionedItem; those that are receive the same data, and others
        // are skipped.
        if (contentView instanceof PositionedItem) {
            ((PositionedItem) contentView).bind(data);
        }
        if (menuView instanceof PositionedItem) {
            ((PositionedItem) menuView).bind(data);
        }
    }


    /**
     * 处理触摸事件{@link #computeScroll()}
     * 1，左右手势 {@link #gestureDetector}  {@link #flinging}
     * 2，触摸事件 {@link #lastX}
     *
     * @param event 触摸事件
     * @return 是否消费该事件
     */
    public boolean handleTouch(MotionEvent event) {
        boolean isConsumed = false;
        // The detector sees each event first, so onDown and onFling update flinging before the up
        // branch below reads it.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                lastX = (int) event.getX();
                flinging = false;
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                // Positive when the finger moved left. When already open, the drag starts from the
                // full menu width: with direction 1, a 200-pixel menu and the finger 50 pixels
                // right, 200 - 50 = 150 and the menu partly closes.
                int distance = (int) (lastX - event.getX());
                moveViews(state == 1 ? distance + menuView.getWidth() * direction : distance);
                break;
            case MotionEvent.ACTION_UP: // 松手
                // Closes when the drag was at most half the menu width without a flagged fling, or
                // went against direction. With a 200-pixel menu and direction 1, a 90-pixel left
                // drag closes and 110 opens; a tap has sign 0 and always closes. This path returns
                // false, and every other path returns true.
                if ((!flinging && !(Math.abs(lastX - event.getX()) > menuView.getWidth() / 2)) || Math.signum(lastX - event.getX()) != direction) {
                    close();
                    return isConsumed;
                } else {
                    if (swipeEnabled) {
                        state = 1;
                        if (direction == 1) {
                            // Starts from the content's current shift and runs a full menu width
                            // further; moveViews caps the excess, so the last frames hold the menu
                            // fully open. For direction -1 the content left is already positive,
                            // and computeScroll applies the sign.
                            openScroller.startScroll(-contentView.getLeft(), 0, menuView.getWidth(), 0, 350);
                        } else {
                            openScroller.startScroll(contentView.getLeft(), 0, menuView.getWidth(), 0, 350);
                        }
                        // Invalidating makes the view call computeScroll, which drives the
                        // animation frame by frame.
                        postInvalidate();
                    }
                }
                break;
            default:
                break;
        }
        isConsumed = true;
        return isConsumed;
    }

    @Override
    public void computeScroll() {
        if (state == 1) {
            if (openScroller.computeScrollOffset()) {
                // The scroller x is a magnitude; multiplying by direction gives moveViews the
                // signed distance.
                moveViews(openScroller.getCurrX() * direction);
                postInvalidate();
            }
        } else {
            if (closeScroller.computeScrollOffset()) {
                // Runs from closeOffset down to closeOffset minus the menu width. With direction 1
                // and closeOffset 200, it goes from 200 to 0. From a partial 120 it ends at -80,
                // which moveViews resets to 0 because the sign no longer matches.
                moveViews((closeOffset - closeScroller.getCurrX()) * direction);
                postInvalidate();
            }
        }
    }

    public boolean isOpen() {
        return state == 1;
    }

    /**
     * 关闭折叠条
     */
    public void close() {
        state = 0;
        if (direction == 1) {
            // Records how far the content is shifted now; since the scroller always spans the menu
            // width, a partial shift reaches 0 early and moveViews holds it there.
            closeOffset = -contentView.getLeft();
            closeScroller.startScroll(0, 0, menuView.getWidth(), 0, 350);
        } else {
            // For a left menu, its right edge is the current shift plus its right margin.
            closeOffset = menuView.getRight();
            closeScroller.startScroll(0, 0, menuView.getWidth(), 0, 350);
        }
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout pass places the closed arrangement: content at 0 across the full width, and
        // the menu just past the right edge or just before the left. Margins are applied only by
        // moveViews.
        contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
        if (direction == 1) {
            menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            menuView.layout(-menuView.getMeasuredWidth(), 0, 0, contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu's width is unconstrained and its height matches the row exactly, so its natural
        // width is the slide distance used everywhere else.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 设置位置，同时传给内容与菜单
     *
     * @param position 位置
     */
    @Override
    public void setPosition(int position) {
        // Unlike bindData, both children are cast without a check, so each must implement
        // PositionedItem.
        super.setPosition(position);
        ((PositionedItem) contentView).setPosition(position);
        ((PositionedItem) menuView).setPosition(position);
    }
}
