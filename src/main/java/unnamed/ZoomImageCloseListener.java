package unnamed;

import android.view.View;

import com.cloud.habit.activity.ZoomImageActivity;

/**
 * Closes the image viewer; used by its back button and by a tap on the image.
 */
public final class ZoomImageCloseListener implements View.OnClickListener {
    final ZoomImageActivity activity;

    public ZoomImageCloseListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }

    @Override
    public final void onClick(View v) {
        // No result is set, so a caller that started this for a result gets RESULT_CANCELED.
        activity.finish();
    }
}
