package unnamed;

import android.view.View;

import com.cloud.habit.activity.LoadingActivity;

/**
 * Retry button: reloads the loading activity.
 */
public final class LoadingRetryClickListener2 implements View.OnClickListener {
	
	final LoadingActivity activity;

	public LoadingRetryClickListener2(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onRetry();
	}
	
}
