/*
 * Shows the zoom view's loading indicator while a drawable loads and hides it when loading ends;
 * if the indicator is null, nothing is done.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.ZoomImageView;
import com.cloud.habit.widget.imageview.MRecycleImageView;

public final class ZoomImageViewListener implements MRecycleImageView.DrawableListener {
	final ZoomImageView view;

	public ZoomImageViewListener(ZoomImageView zoomImageView) {
		this.view = zoomImageView;
	}

	@Override
	public final void onEnd() {
		if (view.loadingBar != null) {
			view.loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBegin() {
		if (view.loadingBar != null) {
			// The indicator is reset before it is shown again for each load.
			view.loadingBar.reset();
			view.loadingBar.setVisibility(View.VISIBLE);
		}

	}
}
