/*
 * Fires the zoom image view's long click only if the finger is still down and no drag has begun
 * when this runs, and records whether the long click was handled.
 */
package unnamed;

import com.cloud.habit.widget.imageview.MZoomImageView;

public final class LongPressRunnable implements Runnable {
    final MZoomImageView view;

    public LongPressRunnable(MZoomImageView mZoomImageView) {
        super();
        view = mZoomImageView;
    }

    @Override
    public final void run() {
        if (!MZoomImageView.isDragging(view) && MZoomImageView.isTouching(view)) {
            MZoomImageView.setLongPress(view, view.performLongClick());
        }
    }
}
