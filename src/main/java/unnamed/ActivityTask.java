package unnamed;

import com.cloud.habit.app.fragment.BaseFragmentActivity;

/**
 * Background task of a fragment bound to its host activity (BaseFragment.startBackgroundTask).
 */
final class ActivityTask extends Thread {
	ActivityTask(BaseFragmentActivity activity) {
		// Named after the activity's class so it can be told apart among threads.
		super("ActivityTask " + activity.getClass().getSimpleName());
	}
}
