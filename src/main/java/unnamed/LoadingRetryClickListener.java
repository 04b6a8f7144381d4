/*
 * Forwards a click to the loading activity's onRetry, so this listener holds no retry logic of its
 * own.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.activity.LoadingActivity;

public final class LoadingRetryClickListener implements View.OnClickListener {
	final LoadingActivity activity;

	public LoadingRetryClickListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.onRetry();
	}
}
