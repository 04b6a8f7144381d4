/*
 * Provides a horizontally scrolling tab header that lays out one TextView per title, styles the
 * selected one, and draws a bottom line with an indicator that slides between tabs as a linked
 * pager scrolls. Titles come from setTabTitles or bind, or from an XML string array, and reach the
 * inner TabStrip through refresh, whose bindData inflates the tabs. refresh also registers
 * PageListener on the pager given by PagerProvider. Its scroll callback stores currentPosition and
 * positionOffset, scrolls the bar to keep the tab visible and invalidates. The bar's onDraw then
 * invalidates TabStrip, whose onDraw reads that shared state to place the indicator.
 */
package com.cloud.habit.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MHorizontalScrollView;
import com.cloud.habit.widget.layoutview.MLinearLayout;

import unnamed.DensityUtil;
import unnamed.PagerController;
import unnamed.ScreenInfo;
import unnamed.SwitchTabClickListener;
import unnamed.TabController;

/**
 * 顶部滑动Tab标签
 */
public class SwitchTabBar extends MHorizontalScrollView<String[]> implements
        TabController {

    /**
     * Only the attribute constructor turns on showIndicator and wrapTabs and loads the resource
     * defaults. Here the fields keep their initializers, so the indicator is off and the colours,
     * height and font size stay 0.
     */
    public SwitchTabBar(Context context) {
        super(context);
    }

    public SwitchTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.showIndicator = true;
        this.wrapTabs = true;
        this.centerTabs = true;

        // 设置默认值
        this.indicatorHeight = (int) this.getResources().getDimension(
                R.dimen.widget_switchbar_indicator_height);
        this.indicatorColor = this.getResources().getColor(
                R.color.widget_switchbar_indicator);
        this.lineColor = this.getResources().getColor(
                R.color.widget_switchbar_line);
        this.fontSize = (int) this.getResources().getDimension(
                R.dimen.widget_switchbar_fontsize);

        // Attributes are read by position in R.styleable.SwitchTabBar, and each one falls back to
        // the value set just above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchTabBar);
        this.showIndicator = a.getBoolean(0, this.showIndicator);
        this.indicatorColor = a.getColor(1, this.indicatorColor);
        this.lineColor = a.getColor(2, this.lineColor);
        this.indicatorHeight = (int) a.getDimension(3, this.indicatorHeight);

        this.fontSize = (int) a.getDimension(5, this.fontSize);
        this.wrapTabs = a.getBoolean(8, this.wrapTabs);
        this.centerTabs = a.getBoolean(6, this.centerTabs);

        // A resource id of 0 means no array was given, so tabTitles stays null until setTabTitles
        // supplies one.
        int tabTitleArrayId = a.getResourceId(7, 0);
        if (tabTitleArrayId != 0) {
            this.tabTitles = this.getResources().getStringArray(tabTitleArrayId);
        }

        a.recycle();
    }

    /**
     * 指示颜色
     */
    protected int indicatorColor = 0;

    /**
     * 指示线条色
     */
    protected int lineColor = 0;

    /**
     * 指示高度
     */
    protected int indicatorHeight = 0;

    /**
     * 提示文字标签
     */
    protected TextView[] tabViews;

    /**
     * 字体尺寸
     */
    protected int fontSize = 0;

    protected String[] tabTitles;

    /**
     * 是否显示指示器
     */
    protected boolean showIndicator;

    /**
     * 是否自动包装标签
     */
    protected boolean wrapTabs;

    /**
     * 是否整体标签居中
     */
    protected boolean centerTabs = true;

    /**
     * 当前页面
     */
    protected int currentPosition = 0;

    /**
     * 移动偏移量
     */
    protected float positionOffset = 0.0f;

    /**
     * 指示条画笔
     */
    protected Paint indicatorPaint;

    /**
     * 线条画笔
     */
    protected Paint linePaint;

    /**
     * 滑动Tab
     */
    protected TabStrip tabStrip;

    protected final PageListener pageListener = new PageListener();

    @Override
    public final void selectTab(int position) {
        // Nothing happens before TabStrip.bindData has created tabViews.
        if (this.tabViews != null) {
            for (int i = 0; i < this.tabViews.length; i++) {
                if (this.tabViews[i] != null) {
                    // Only the tab at position is focused. An out-of-range position leaves every
                    // tab unfocused. Null entries are skipped.
                    if (i == position) {
                        focusTab(i);
                    } else {
                        unfocusTab(i);
                    }
                }
            }
        }
    }

    /**
     * Focus colour and fake bold; subclasses restyle the focused tab here.
     */
    public void focusTab(int index) {
        this.tabViews[index].setTextColor(this.getResources().getColor(R.color.widget_switchbar_focus_fg));
        this.tabViews[index].getPaint().setFakeBoldText(true);
    }

    /**
     * Reverses focusTab's colour and bold; selectTab calls it for every non-null tab except the
     * one at position.
     */
    public void unfocusTab(int index) {
        this.tabViews[index].setTextColor(this.getResources().getColor(R.color.widget_switchbar_unfocus_fg));
        this.tabViews[index].getPaint().setFakeBoldText(false);
    }

    @Override
    protected final void refresh() {
        // bindData reads the outer tabTitles field rather than the bound value, and setTabTitles
        // keeps the two in step.
        this.tabStrip.bind(this.data);
        // If the pager is a SwitchTabView, its setOnPageChangeListener removes and re-adds the
        // listener, so repeated refreshes keep one entry. Its refresh also does setup only on the
        // first call.
        if (this.pagerProvider != null && this.pagerProvider.getPager() != null) {
            // 绑定到标签页
            this.pagerProvider.getPager().setOnPageChangeListener(this.pageListener);
            this.pagerProvider.getPager().refresh();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // A HorizontalScrollView is a ViewGroup, and Android skips onDraw for it unless this flag
        // is cleared; onDraw here passes the redraw to the strip.
        this.setWillNotDraw(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setBackgroundResource(R.color.widget_switchbar_bg);

        this.tabStrip = new TabStrip(this.mContext);
        // A wrap-content width lets the strip grow wider than the bar so it can scroll. The
        // match-parent height gives TabStrip.onDraw the full height for the bottom line.
        this.addView(this.tabStrip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public PagerProvider pagerProvider;

    /**
     * 设置关联分页控制器
     */
    public final void setPagerProvider(PagerProvider pagerProvider) {
        this.pagerProvider = pagerProvider;
    }

    /**
     * 设置Tab头标题
     */
    public final void setTabTitles(String[] titles) {
        // Null reuses the stored titles, which may come from the XML array, and a non-null array
        // replaces them. Either way the result goes to super.bind, not this.bind, because bind in
        // this class routes back into this method.
        if (titles == null) {
            if (this.tabTitles != null) {
                titles = this.tabTitles;
            }
        } else {
            this.tabTitles = titles;
        }

        super.bind(titles);
    }

    /**
     * 滚动到当前Tab
     */
    protected final void scrollToCurrentTab() {
        // Keeps the pager's current tab visible with the smallest scroll. With width 300 and
        // scrollX 100, a tab at 350..480 scrolls to 180 so its right edge meets the bar's, and a
        // tab at 50..150 scrolls to 50. A tab at 150..250 is already fully visible, so nothing
        // moves. A position with no child makes getChildAt return null, and the resulting
        // exception is caught and printed.
        try {
            if (this.pagerProvider != null && this.pagerProvider.getPager() != null) {
                int position = this.pagerProvider.getPager().getCurrentItem(),
                        scrollOffset = this.tabStrip.getChildAt(position).getLeft(),
                        rightOffset = this.tabStrip.getChildAt(position).getRight(),
                        scrollX = this.getScrollX();
                if (rightOffset >= this.getWidth() + this.getScrollX()) {
                    scrollOffset = rightOffset - this.getWidth();
                } else if (scrollOffset > scrollX) {
                    scrollOffset = -1;
                }
                if (scrollOffset >= 0) {
                    this.scrollTo(scrollOffset, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getTabCount() {
        // This counts the stored titles, not the tab views created from them.
        return (this.tabTitles != null) ? this.tabTitles.length : 0;
    }

    /**
     * getPager is called on each refresh and scroll, so it may return null until a pager exists;
     * both callers then skip all pager work.
     */
    public interface PagerProvider {

        /**
         * 获取关联分页控制器
         */
        PagerController getPager();
    }

    /**
     * Tab头标签集
     */
    public final class TabStrip extends MLinearLayout<String[]> {

        public TabStrip(Context context) {
            super(context);
        }

        public final SwitchTabBar getTabBar() {
            return SwitchTabBar.this;
        }

        @Override
        public final void bindData() {
            // Empty or missing titles create no tabs. The titles share the screen width minus the
            // bar's padding equally: 1080 px across 4 titles gives 270 px each. That width is used
            // only when wrapTabs is false.
            if (tabTitles != null && tabTitles.length > 0) {
                // 初始化标签
                int averageW = (ScreenInfo.getInstance().screenWidth
                        - SwitchTabBar.this.getPaddingLeft() - SwitchTabBar.this.getPaddingRight())
                        / tabTitles.length;
                // Wrapped or non-centred tabs get side padding of dp2px(15), and equal-width
                // centred tabs get none.
                int defaultMargin = (wrapTabs || !centerTabs) ? DensityUtil.dp2px(
                        mContext, 15) : 0;
                // One LayoutParams object is passed to every addView call below.
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                        wrapTabs ? LinearLayout.LayoutParams.WRAP_CONTENT
                                : averageW,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LayoutInflater inflater = LayoutInflater.from(this.mContext);
                tabViews = new TextView[tabTitles.length];
                View tabView = null;
                for (int i = 0; i < tabTitles.length; i++) {
                    // Inflating with no parent drops the layout's own root params, so tabParams
                    // sets the size instead.
                    tabViews[i] = (TextView) inflater.inflate(
                            R.layout.widget_switchbar_textview, null);
                    tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fontSize);
                    // When tabs are neither wrapped nor centred, each text sits in a centred
                    // LinearLayout cell. onDraw's second branch relies on this nesting when it
                    // casts the child to ViewGroup.
                    if (wrapTabs || centerTabs) {
                        tabView = tabViews[i];
                    } else {
                        LinearLayout linearLayout = new LinearLayout(mContext);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.addView(tabViews[i]);
                        tabView = linearLayout;
                    }
                    this.addView(tabView, tabParams);
                    if (tabViews[i] != null) {
                        // Bottom padding equal to indicatorHeight keeps the text clear of the line
                        // drawn along the strip's bottom edge.
                        tabViews[i].setPadding(defaultMargin, 0,
                                defaultMargin, indicatorHeight);
                        tabViews[i].setText(tabTitles[i]);
                        // 头标签点击
                        tabViews[i]
                                .setOnClickListener(new SwitchTabClickListener(
                                        this, i));
                    }
                }
            }
        }

        @Override
        public final void init(Context context) {
            super.init(context);

            // Horizontal orientation puts the tabs side by side, and enabling drawing lets this
            // ViewGroup paint the line and indicator.
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setWillNotDraw(false);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Edit mode, a hidden indicator or a missing pager provider each skip both the line
            // and the indicator.
            if (!this.isInEditMode() && showIndicator && pagerProvider != null) {
                final int height = this.getHeight();

                // 底部整条线
                if (linePaint == null) {
                    // The paints are made once, on the first draw, so they keep the colours read
                    // then even if lineColor or indicatorColor change later.
                    linePaint = new Paint();
                    linePaint.setAntiAlias(true);
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(lineColor);
                }
                // draw line
                canvas.drawRect(0, height - indicatorHeight, this.getWidth(), height, linePaint);

                // default: draw indicator line
                if (indicatorPaint == null) {
                    indicatorPaint = new Paint();
                    indicatorPaint.setAntiAlias(true);
                    indicatorPaint.setStyle(Paint.Style.FILL);
                    indicatorPaint.setColor(indicatorColor);
                }

                // No tab at the current position (no titles bound yet): only the line is drawn.
                if (currentPosition >= this.getChildCount())
                    return;

                float lineLeft, lineRight;

                // wrapTabs or centerTabs
                if (wrapTabs || centerTabs) {
                    // The indicator spans the whole child and moves linearly toward the next tab.
                    // At position 1 with offset 0.25, tab 1 at 200..400 and tab 2 at 400..560 give
                    // 250..440.
                    View currentTab = this.getChildAt(currentPosition);
                    lineLeft = currentTab.getLeft();
                    lineRight = currentTab.getRight();
                    // There is no interpolation at the last tab, because it has no next child.
                    if (positionOffset > 0.0f
                            && currentPosition < this.getChildCount() - 1) {
                        View nextTab = this.getChildAt(currentPosition + 1);
                        final float nextTabLeft = nextTab.getLeft(), nextTabRight = nextTab
                                .getRight();
                        lineLeft = (positionOffset * nextTabLeft + (1.0f - positionOffset)
                                * lineLeft);
                        lineRight = (positionOffset * nextTabRight + (1.0f - positionOffset)
                                * lineRight);
                    }
                } else {
                    // Each child here is a cell, so the indicator follows the text inside it: the
                    // content's left and right, which are relative to the cell, are shifted by the
                    // cell's left.
                    View currentTab = this.getChildAt(currentPosition);
                    View currentTabContent = ((ViewGroup) currentTab)
                            .getChildAt(0);
                    lineLeft = currentTab.getLeft()
                            + currentTabContent.getLeft();
                    lineRight = currentTab.getLeft()
                            + currentTabContent.getRight();

                    if (positionOffset > 0.0f
                            && currentPosition < this.getChildCount() - 1) {
                        View nextTab = this.getChildAt(currentPosition + 1);
                        View nettTabContent = ((ViewGroup) nextTab)
                                .getChildAt(0);
                        final float nextTabLeft = nextTab.getLeft()
                                + nettTabContent.getLeft(), nextTabRight = nextTab
                                .getLeft() + nettTabContent.getRight();
                        lineLeft = (positionOffset * nextTabLeft + (1.0f - positionOffset)
                                * lineLeft);
                        lineRight = (positionOffset * nextTabRight + (1.0f - positionOffset)
                                * lineRight);
                    }
                }

                canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height,
                        indicatorPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Redrawing the bar, as PageListener's invalidate triggers, also invalidates the strip so
        // its indicator follows the new offset.
        this.tabStrip.invalidate();
    }

    @Override
    public final void bind(String[] data) {
        // Routing through setTabTitles stores the titles and lets null fall back to the previous
        // ones.
        this.setTabTitles(data);
    }

    /**
     * 页面变化监听器
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        protected PageListener() {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // position is the page at the left of the scroll and positionOffset is the fraction
            // toward the next page; TabStrip.onDraw interpolates between those two tabs.
            currentPosition = position;
            SwitchTabBar.this.positionOffset = positionOffset;
            scrollToCurrentTab();
            // This invalidates the outer bar, whose onDraw passes the redraw on to the strip.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the position is updated here; the indicator moves on the next redraw.
            currentPosition = position;
        }
    }
}
