/*
 * Shows an image through a uniform scale matrix and lets the user pan it with one finger, fling
 * it, and pinch-zoom it with two. The zoom level lives in scale and the image matrix, while the
 * pan position is the view's own scroll offset. Every path sets that offset through scrollClamped,
 * which keeps it within the scaled image or centres an image smaller than the view. zoomTo changes
 * scale and moves the scroll so the focus point stays put, and computeScroll steps both
 * animateZoomTo's animation and the Scroller fling on each redraw. Setting an image computes
 * fitScale so the image width fills the fit width.
 */
package com.cloud.habit.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.cloud.habit.R;

import java.lang.reflect.Method;

import unnamed.LongPressRunnable;
import unnamed.ScreenInfo;

public class MZoomImageView extends MThumbImageView {
	/**
	 * Looked up once by reflection; if a lookup fails the field stays null and the helpers below
	 * fall back to single-pointer values.
	 */
	private static Method methodPointerCount = null, methodGetX = null, methodGetY = null;

	static {
		try {
			methodPointerCount = MotionEvent.class.getMethod("getPointerCount");
			methodGetX = MotionEvent.class.getMethod("getX", Integer.TYPE);
			methodGetY = MotionEvent.class.getMethod("getY", Integer.TYPE);
		} catch (Throwable t) {
		}
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Returns 1 when the method is missing or the call throws, which turns off the two-finger
	 * pinch branch in onTouchEvent.
	 */
	private static int getPointerCount(MotionEvent event) {
		if (methodPointerCount != null)
			try {
				return (Integer) methodPointerCount.invoke(event);
			} catch (Throwable t) {
			}
		return 1;
	}

	/**
	 * Falls back to the primary pointer's x, ignoring pointerIndex, when the method is
	 * unavailable; getY does the same for y.
	 */
	private static float getX(MotionEvent event, int pointerIndex) {
		if (methodGetX != null)
			try {
				return (Float) methodGetX.invoke(event, pointerIndex);
			} catch (Throwable t) {
			}
		return event.getX();
	}

	private static float getY(MotionEvent event, int pointerIndex) {
		if (methodGetY != null)
			try {
				return (Float) methodGetY.invoke(event, pointerIndex);
			} catch (Throwable t) {
			}
		return event.getY();
	}

	/**
	 * Static accessors that let code outside the instance read or set the private touch flags.
	 */
	public static void setLongPress(MZoomImageView image, boolean bool) {
		image.isLongPress = bool;
	}

	public static boolean isTouching(MZoomImageView image) {
		return image.isTouching;
	}

	public static boolean isDragging(MZoomImageView image) {
		return image.isDragging;
	}

	/**
	 * Scale at which the image width equals getFitWidth(); 0 marks an image set before any width
	 * was known, and onLayout recomputes it then.
	 */
	public float fitScale = 1;
	public GestureDetector gestureDetector;
	private OnZoomListener listener;

	private Matrix matrix;

	protected int maxWidth, maxHeight;
	/**
	 * Posted on each single-finger down after longPressTimeout; on up or cancel it is removed only
	 * when isLongPress is set.
	 */
	private Runnable longPressRunnable = new LongPressRunnable(this);
	private int longPressTimeout = 500;
	private float touchSlop = 16F;

	public MZoomImageView(Context context) {
		this(context, null);
	}

	public MZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.MImageView_circle);
	}

	public MZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusableInTouchMode(true);
		// The MATRIX scale type is what makes the image matrix set below take effect.
		setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		matrix.setScale(scale, scale);
		setImageMatrix(matrix);
		// System slop and timeout replace the field defaults of 16 and 500.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		longPressTimeout = ViewConfiguration.getLongPressTimeout();
		scroller = new Scroller(context);
	}

	private float focusX, focusY = 0.0F;
	private boolean isDragging = false;
	private boolean isLongPress, isTouching = false;

	/**
	 * Bounds applied by animateZoomTo and setZoomScale; pinch steps in zoomTo are not clamped
	 * until the fingers lift.
	 */
	public float maxScale = Float.MAX_VALUE;

	public float minScale = 0.0F;

	public float scale = 1.0F;

	private Scroller scroller = null;

	private float lastSpan = 0.0F;

	private float startScale = 1.0F;

	private float targetScale = 1.0F;

	/**
	 * Start time of the zoom animation, or -1 when none is running; computeScroll checks this
	 * sentinel.
	 */
	private long animStartTime = -1L;

	private Bundle savedState = null;

	private VelocityTracker velocityTracker = null;

	private float lastX, downX, lastY, downY = 0.0F;

	/**
	 * Clamps the target into [minScale, maxScale] and starts only if it differs from the current
	 * scale; invalidate leads to computeScroll, which does the stepping.
	 */
	public final void animateZoomTo(float scale) {
		startScale = this.scale;
		targetScale = Math.min(Math.max(minScale, scale), maxScale);
		if (startScale != targetScale) {
			animStartTime = System.currentTimeMillis();
			invalidate();
		}
	}

	/**
	 * Scroll ranges are the drawable's intrinsic size times scale, or 0 without a drawable;
	 * scrollClamped and the fling bounds both read them.
	 */
	@Override
	protected int computeHorizontalScrollRange() {
		Drawable image = getDrawable();
		if (image != null)
			return (int) (image.getIntrinsicWidth() * scale);
		else
			return 0;
	}

	@Override
	protected int computeVerticalScrollRange() {
		Drawable image = getDrawable();
		if (image != null)
			return (int) (image.getIntrinsicHeight() * scale);
		else
			return 0;
	}

	@Override
	public void computeScroll() {
		// A running fling moves the scroll through scrollClamped, so it cannot leave the image
		// bounds.
		if (!scroller.isFinished()) {
			scroller.computeScrollOffset();
			scrollClamped(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		if (animStartTime != -1L) {
			// Linear interpolation over 200 ms about the view centre: 100 ms into a zoom from 1 to
			// 3 gives t 0.5 and scale 2. Progress is capped at 1, so the last frame lands exactly
			// on targetScale and clears the sentinel.
			final float duration = 200.0F, t = (float) (System.currentTimeMillis() - animStartTime) / duration;
			float progress = t < 1.0F ? t : 1.0F;
			float targetProgress = startScale + (targetScale - startScale) * progress;
			zoomTo(targetProgress, getWidth() / 2, getHeight() / 2);
			if (progress == 1.0F)
				animStartTime = -1L;
			else
				postInvalidate();
		}
	}

	/**
	 * Does nothing and returns false when the scale is unchanged.
	 */
	private boolean zoomTo(float scale, float focusX, float focusY) {
		boolean bool = false;
		if (scale != this.scale) {
			float beforeZoomScale = this.scale;
			this.scale = scale;
			matrix.setScale(scale, scale);
			setImageMatrix(matrix);
			float oldScrollX = getScrollX(), oldScrollY = getScrollY();
			// Keeps the content under the focus point fixed: with scroll 50, focus 100 and scale
			// going from 1 to 2, content x 150 moves to 300, so the new scroll is 300 - 100 = 200.
			float scrollX = (oldScrollX + focusX) * scale / beforeZoomScale - focusX;
			float scrollY = (oldScrollY + focusY) * scale / beforeZoomScale - focusY;
			scrollClamped(scrollX, scrollY);
			bool = true;
		}
		return bool;
	}

	/**
	 * Immediate, clamped zoom about the view centre.
	 */
	public final void setZoomScale(float scale) {
		scale = Math.min(Math.max(minScale, scale), maxScale);
		zoomTo(scale, getWidth() / 2, getHeight() / 2);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Restores a saved zoom. A stored scale of 0 or Float.MAX_VALUE is applied as is, and any
		// other is divided by the drawable width (1 without a drawable). The saved scroll values
		// are multiplied by the scaled width and offset by half the view, so that point ends up
		// centred.
		if (savedState != null && getWidth() > 0) {
			final Bundle state = savedState;
			if (getWidth() == 0) {
				savedState = state;
				return;
			}
			Drawable d = getDrawable();
			float width = 1;
			if (d != null)
				width = d.getIntrinsicWidth();

			float initScale = state.getFloat("scale");
			if (initScale == 0 || initScale == Float.MAX_VALUE)
				setZoomScale(initScale);
			else {
				setZoomScale(initScale / width);
			}
			float initFocalX = state.getFloat("scrollX");
			float initFocalY = state.getFloat("scrollY");
			scrollClamped(initFocalX * (scale * width) - getWidth() / 2, initFocalY * (scale * width) - getHeight() / 2);
		} else {
			// Runs once after each new image. Only then is fitScale computed from the drawable if
			// it was 0, and the scroll is reset to the top-left, or centred on an axis where the
			// image is smaller.
			if (!hasLaidOut) {
				// An image set while the view had no width to fit gets its fit scale now.
				if (fitScale == 0 && getDrawable() != null) {
					fitScale = getFitWidth() / (float) getDrawable().getIntrinsicWidth();
					setZoomScale(fitScale);
				}
				scrollClamped(0, 0);
				hasLaidOut = true;
			}
		}
	}

	private boolean hasLaidOut;

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		if (listener == null) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a gesture detector consumes the event, all handling below is skipped and the event
		// is still reported as handled.
		boolean result = true;
		if (gestureDetector == null || !gestureDetector.onTouchEvent(event)) {
			if (getPointerCount(event) > 1) {
				// A second finger ends single-finger tracking, so later moves and the lift of the
				// last finger are ignored until a fresh down.
				isTouching = false;
				float x1 = getX(event, 0), y1 = getY(event, 0);
				float x2 = getX(event, 1), y2 = getY(event, 1);
				// getAction is compared unmasked, so these constants match exact action values
				// including the pointer index bits.
				switch (event.getAction()) {
				case MotionEvent.ACTION_POINTER_2_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// Focus is fixed at the midpoint of the two fingers when the second one goes
					// down, and every move of this pinch reuses it.
					focusX = (x1 + x2) / 2;
					focusY = (y1 + y2) / 2;
					lastSpan = distance(x1, y1, x2, y2);
					break;
				case MotionEvent.ACTION_MOVE:
					float span = distance(x1, y1, x2, y2);
					// Scale follows the change in finger span: span 200 to 220 at scale 1.5 gives
					// 1.65.
					zoomTo(scale * span / lastSpan, focusX, focusY);
					invalidate();
					lastSpan = span;
					break;
				case MotionEvent.ACTION_POINTER_2_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Animates back into [minScale, maxScale] if the pinch went past them;
					// otherwise no animation starts.
					animateZoomTo(scale);
					break;
				}
				result = true;
			} else {
				float x = event.getX(), y = event.getY();
				if (velocityTracker == null)
					velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Stops parents from intercepting while this view may pan; a move that hits an
					// edge releases this again.
					getParent().requestDisallowInterceptTouchEvent(true);
					// 单点触摸，记录当前位置，手指按下时要停止动画
					if (!scroller.isFinished()) {
						scroller.abortAnimation();
					}
					lastX = x;
					downX = x;
					lastY = y;
					downY = y;
					isDragging = false;
					isTouching = true;
					isLongPress = false;
					invalidate();
					postDelayed(longPressRunnable, longPressTimeout);
					result = true;
					break;
				case MotionEvent.ACTION_UP:
					// 触摸滑动结束后产生一个fling动画继续滚动
					if (isTouching)
						if (isDragging) {
							// 计算当前速度
							velocityTracker.computeCurrentVelocity(1000);
							// Velocity in pixels per second, damped to 75%. It is negated for the
							// fling because the scroll offset moves opposite to the finger. The
							// bounds run from 0 to the scaled size beyond the view, or stay at 0
							// when the image fits.
							int vX = (int) (velocityTracker.getXVelocity() * 0.75F);
							int vY = (int) (velocityTracker.getYVelocity() * 0.75F);
							if (vX != 0 || vY != 0) {
								int computeHorizontalScrollRange = computeHorizontalScrollRange(), maxScrollX = Math
										.max(computeHorizontalScrollRange - getWidth(), 0);
								int computeVerticalScrollRange = computeVerticalScrollRange(), maxScrollY = Math
										.max(computeVerticalScrollRange - getHeight(), 0);
								scroller.fling(getScrollX(), getScrollY(), -vX, -vY, 0, maxScrollX, 0, maxScrollY);
							}
						} else if (isLongPress)
							removeCallbacks(longPressRunnable);
						else
							performClick();
					// 释放
					isDragging = false;
					isTouching = false;
					invalidate();
					velocityTracker.recycle();
					velocityTracker = null;
					result = true;
					break;
				case MotionEvent.ACTION_MOVE:
					// 滑动处理
					if (isTouching) {
						if (!isDragging) {
							// Nothing scrolls until the finger moves farther than touchSlop from
							// the down point. Crossing it resets the anchors to the current point,
							// so the first scroll step starts there instead of jumping by the slop
							// distance.
							float dx = x - downX, dy = y - downY;
							if (Math.sqrt(dx * dx + dy * dy) > touchSlop) {
								lastX = x;
								downX = x;
								lastY = y;
								downY = y;
								isDragging = true;
								invalidate();
								result = true;
								break;
							}
							result = true;
							break;
						}
						// Scrolls by the finger delta since the last move; when clamping leaves
						// the scroll unchanged, the parent may intercept again and take over at an
						// edge.
						result = scrollClamped(getScrollX() + (lastX - x), getScrollY() + (lastY - y));
						if (!result)
							getParent().requestDisallowInterceptTouchEvent(false);
						lastX = x;
						lastY = y;
						invalidate();
					} else
						result = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					isDragging = false;
					isTouching = false;
					invalidate();
					velocityTracker.recycle();
					velocityTracker = null;
					if (isLongPress) {
						removeCallbacks(longPressRunnable);
					}
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns true only if the scroll actually changed. When the scaled image is narrower than the
	 * view, maxScrollX is negative and the scroll becomes half of it: a 400 wide image in a 600
	 * wide view gives maxScrollX -200 and scroll -100, which centres it.
	 */
	private boolean scrollClamped(float x, float y) {
		boolean result = false;
		int oldX = getScrollX(), oldY = getScrollY();
		int computeHorizontalScrollRange = computeHorizontalScrollRange(), maxScrollX = computeHorizontalScrollRange
				- getWidth();
		int computeVerticalScrollRange = computeVerticalScrollRange(), maxScrollY = computeVerticalScrollRange
				- getHeight();
		if (maxScrollX > 0) {
			x = Math.min(Math.max(0, (int) x), maxScrollX);
		} else {
			// 当Zoom出来的图片比预览框小时，位置居中
			x = maxScrollX / 2;
		}
		if (maxScrollY > 0) {
			y = Math.min(Math.max(0, (int) y), maxScrollY);
		} else {
			// 当Zoom出来的图片比预览框小时，位置居中
			y = maxScrollY / 2;
		}
		if (oldX != x || oldY != y) {
			scrollTo((int) x, (int) y);
			result = true;
		}
		return result;
	}

	/**
	 * maxWidth when set, else the larger of laid-out and measured width; 0 before measurement when
	 * maxWidth is unset.
	 */
	private int getFitWidth() {
		return maxWidth > 0 ? maxWidth : Math.max(getWidth(), getMeasuredWidth());
	}

	public final void setMaxSize(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		final ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null)
			if (resid == 0) {
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				setLayoutParams(params);
			} else {
				if (params.width <= 0)
					params.width = maxWidth > 0 ? maxWidth : ScreenInfo.getInstance().screenWidth;
				if (params.height <= 0)
					params.height = maxHeight > 0 ? maxHeight : (int) (params.width * 0.75);
				setLayoutParams(params);
				fitScale = 1;
				setZoomScale(fitScale);
			}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			hasLaidOut = false;
			// fitScale is set before the bitmap reaches the superclass: fit width 1080 and bitmap
			// width 540 give 2. A fit width of 0 leaves fitScale 0, so the next layout recomputes
			// it.
			float width = bitmap.getWidth();
			fitScale = getFitWidth() / width;
			setZoomScale(fitScale);
			super.setImageBitmap(bitmap);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null) {
			hasLaidOut = false;
			float width = drawable.getIntrinsicWidth();
			fitScale = getFitWidth() / width;
			setZoomScale(fitScale);
			super.setImageDrawable(drawable);
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Only resets hasLaidOut, so the next layout re-clamps the scroll; fitScale keeps its
		// value.
		if (resId > 0)
			hasLaidOut = false;
	}

	public interface OnZoomListener {
	}
}
