package unnamed;

import com.cloud.habit.activity.VideoRecorderActivity;

/**
 * Runs an auto focus once the camera preview has settled; the camera may be released by then.
 */
public final class AutoFocusRunnable implements Runnable {
	final VideoRecorderActivity activity;

	public AutoFocusRunnable(VideoRecorderActivity videoRecorderActivity) {
		this.activity = videoRecorderActivity;
	}

	@Override
	public final void run() {
		// This runs after the preview settles, by which time the camera field may have been
		// cleared.
		if (activity.camera == null) return;
		try {
			// The null callback means the focus result is never heard.
			activity.camera.autoFocus(null);
		} catch (RuntimeException e) {
			// The camera refuses focus while it is recording or has no focus support.
			e.printStackTrace();
		}
	}
}
