package unnamed;

import android.media.MediaPlayer;

import com.cloud.habit.activity.VideoRecorderActivity;

/**
 * Replays the recorded video until the user confirms or cancels it.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoRecorderActivity activity;

	public PlaybackCompletionListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (activity.mediaPlayer == mp) mp.start();
	}
}
