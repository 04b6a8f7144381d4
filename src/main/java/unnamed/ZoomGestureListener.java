/*
 * Gesture handling for the zoom image pager. A double tap switches the current image between its
 * minimum scale and twice that, and a confirmed single tap goes to the layout's image click
 * listener if one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.habit.widget.ZoomImageLayout;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageLayout layout;

	public ZoomGestureListener(ZoomImageLayout zoomImageLayout) {
		this.layout = zoomImageLayout;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		// Pages share a pool of image views, so the page index is taken modulo the pool size; for
		// example, page 5 with 3 views uses view 2.
		int index = layout.currentIndex % layout.imageViews.size();
		ImageController imageView = layout.imageViews.get(index);
		if (imageView != null) {
			float minScale = imageView.getMinScale();
			if (imageView.getScale() != minScale) {
				imageView.setScale(minScale);
			} else {
				imageView.setScale(2 * minScale);
			}
		}
		// The superclass result is returned either way, and SimpleOnGestureListener returns false,
		// so the event is not marked as consumed.
		return super.onDoubleTap(event);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		boolean consumed = false;
		if (layout.onImageClickListener != null) {
			int index = layout.currentIndex % layout.imageViews.size();
			ImageController imageView = layout.imageViews.get(index);
			layout.onImageClickListener.onClick((View) imageView);
			consumed = true;
		} else {
			consumed = super.onSingleTapConfirmed(event);
		}
		return consumed;
	}
}
