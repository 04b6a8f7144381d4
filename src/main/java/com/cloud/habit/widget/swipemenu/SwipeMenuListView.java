/*
 * Extends a list view so that a row which is a SlidingLayout can be swiped sideways to show its
 * menu; the one open row is tracked in swipeItem. Both touch methods behave as a plain list unless
 * isSwipeEnabled returns true, and in this class it returns false. When swiping is enabled, a down
 * event records the start point and picks up the touched SlidingLayout. Move events settle the
 * gesture direction once a slop is passed. Horizontal gestures go to the row and are sent to the
 * list as cancels, so the list neither scrolls nor clicks.
 */
package com.cloud.habit.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.habit.widget.base.MListView;

import unnamed.DensityUtil;
import unnamed.PositionedItem;
import unnamed.SlidingLayout;

public class SwipeMenuListView<T> extends MListView {
	
	public interface Listener {
		
	}
	
	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void initContext(Context context) {
		super.initContext(context);
		// The slops are declared as 10 dp and converted to pixels here; before initContext runs
		// they still hold dp values.
		horizontalSlop = DensityUtil.dp2px(mContext, horizontalSlop);
		verticalSlop = DensityUtil.dp2px(mContext, verticalSlop);
		swipeDirection = SLIDE_NONE;
	}

	/*
	 * This defines the direction SwipeMenuListView follows when user tries to
	 * swipe an item
	 */
	private int swipeMode = 1;
	private int verticalSlop = 10;
	private int horizontalSlop = 10;

	public PositionedItem<T> getMenuCreator() {
		return null;
	}
	
	public boolean isSwipeEnabled() {
		return false;
	}

	public SlidingLayout<T> swipeItem;
	private int touchPosition;

	private float downX;

	private float downY;

	// Swipe direction of the current gesture, undecided until a slop is exceeded
	private static final int SLIDE_NONE = 0;
	private static final int SLIDE_HORIZONTAL = 1;
	private static final int SLIDE_VERTICAL = 2;
	/**
	 * Reset to SLIDE_NONE on each down event; once set to horizontal or vertical it keeps that
	 * value until the next down.
	 */
	private int swipeDirection;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = true;
		if (!isSwipeEnabled()) {
			ret = super.onInterceptTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = ev.getX();
				downY = ev.getY();
				ret = super.onInterceptTouchEvent(ev);
				swipeDirection = SLIDE_NONE;

				touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				
				// Subtracting the first visible position turns the adapter position into a child
				// index. When no row is hit, pointToPosition gives -1, getChildAt returns null,
				// and the instanceof check fails.
				View view = getChildAt(touchPosition - getFirstVisiblePosition());

				/*
				 * If the view being touched is a SlidingLayout, update
				 * member swipeItem after that, open&close check
				 */
				if (view instanceof SlidingLayout) {
					
					if (swipeItem != null && swipeItem.isOpen()) {
						View opened = swipeItem.menuView;
						int[] openedLoc = new int[2];
						opened.getLocationOnScreen(openedLoc);
						int x_on_screen = openedLoc[0], y_on_screen = openedLoc[1];
						
						// Compares raw screen coordinates with the menu's on-screen location, so
						// the test holds wherever the list sits on screen. For example, a menu at
						// x 600 that is 200 wide is hit by raw x from 600 to 800 inclusive.
						boolean hit =
								!(ev.getRawX() < x_on_screen || ev.getRawX() > x_on_screen + opened.getWidth() ||
								ev.getRawY() < y_on_screen || ev.getRawY() > y_on_screen + opened.getHeight());
						if (!hit) {
							swipeItem.close();
							// A touch outside the open menu closes the row and intercepts the
							// gesture, so the child under the finger does not receive it.
							return true;
						}
					}
					
					swipeItem = (SlidingLayout<T>) view;
					swipeItem.direction = swipeMode;
				}
				
				// An open row that is not the touched view makes the list intercept the whole
				// gesture.
				if ( (swipeItem != null && swipeItem.isOpen()) &&
						(view != swipeItem)) {
					ret = true;
				}
				
				if (swipeItem != null)
					swipeItem.handleTouch(ev);
				
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float currentOffsetY = Math.abs(ev.getY() - downY);
				float currentOffsetX = Math.abs(ev.getX() - downX);

				// Passing either slop intercepts the gesture. The vertical test comes first, so
				// with slops of 10 a move of 15 px down and 30 px across counts as vertical.
				if (Math.abs(currentOffsetY) > verticalSlop
						|| Math.abs(currentOffsetX) > horizontalSlop) {
					if (swipeDirection == SLIDE_NONE) {
						if (Math.abs(currentOffsetY) > verticalSlop) {
							swipeDirection = SLIDE_VERTICAL;
						} else if (currentOffsetX > horizontalSlop) {
							swipeDirection = SLIDE_HORIZONTAL;
						}
					}
					return true;
				}
				ret = super.onInterceptTouchEvent(ev);
				break;
			}
			default:
				ret = super.onInterceptTouchEvent(ev);
				break;
			}
		}
		return ret;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;
		if (!isSwipeEnabled()) {
			ret = super.onTouchEvent(ev);
		} else {
			// With no tracked row, every event except a down goes straight to the list.
			if (ev.getAction() != MotionEvent.ACTION_DOWN && swipeItem == null) {
				return super.onTouchEvent(ev);
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				int oldPos = touchPosition;
				downX = ev.getX();
				downY = ev.getY();
				swipeDirection = SLIDE_NONE;
				touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

				// A down on the same position as before while that row is open is treated as a
				// horizontal swipe and handed to the row.
				if (touchPosition == oldPos && swipeItem != null
						&& swipeItem.isOpen()) {
					swipeDirection = SLIDE_HORIZONTAL;
					swipeItem.handleTouch(ev);
					return true;
				}

				View view = getChildAt(touchPosition - getFirstVisiblePosition());

				if (swipeItem != null && swipeItem.isOpen()) {
					swipeItem.close();
					
					swipeItem = null;
					// Closing the open row sends the list a cancel copy of the event and consumes
					// the down, so this tap neither selects nor clicks a row.
					MotionEvent cancelEvent = MotionEvent.obtain(ev);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
					onTouchEvent(cancelEvent);
					return true;
				}

				if (view instanceof SlidingLayout) {
					swipeItem = (SlidingLayout<T>) view;
					swipeItem.direction = swipeMode;
				}

				if (swipeItem != null) {
					swipeItem.handleTouch(ev);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// The header count is subtracted before comparing with swipeItem.getPosition().
				// With two headers, a touch at list position 5 matches a row whose position is 3.
				touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();

				if(swipeItem.swipeEnabled && (touchPosition == swipeItem.getPosition())) {
					float currentOffsetY = Math.abs(ev.getY() - downY);
					float currentOffsetX = Math.abs(ev.getX() - downX);

					if (swipeDirection == SLIDE_HORIZONTAL) {
						if (swipeItem != null) {
							swipeItem.handleTouch(ev);
						}
						// Setting the selector state and sending the list a cancel keep the list
						// from highlighting or scrolling during a horizontal swipe.
						getSelector().setState(new int[1]);
						
						ev.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(ev);
						return true;
					} else if (swipeDirection == SLIDE_NONE) {
						if (Math.abs(currentOffsetY) > verticalSlop) {
							swipeDirection = SLIDE_VERTICAL;
						} else if (currentOffsetX > horizontalSlop) {
							swipeDirection = SLIDE_HORIZONTAL;
							
							if (listener != null) {
							}
						}
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				if (swipeDirection == SLIDE_HORIZONTAL) {
					if (swipeItem != null) {
						swipeItem.handleTouch(ev);
						
						// A row that is closed after the up is dropped from tracking, so the next
						// down starts fresh.
						if (!swipeItem.isOpen()) {
							touchPosition = -1;
							swipeItem = null;
						}
					}
					
					// The up reaches the list as a cancel, so finishing a swipe does not fire a
					// row click.
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					
					return true;
				}
				break;

			default:
				break;
			}

			// Every remaining case, including a down on a new row and moves that are not
			// horizontal, also goes through the list's normal handling.
			ret = super.onTouchEvent(ev);
		}

		return ret;
	}
	
	private Listener listener;


	
}
