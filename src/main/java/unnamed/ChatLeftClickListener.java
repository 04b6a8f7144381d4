package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.ChatActivity;

/**
 * Closes the chat screen when the title bar's back button is clicked.
 */
public final class ChatLeftClickListener implements View.OnClickListener {
	final ChatActivity activity;

	public ChatLeftClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only finishes the screen; nothing is asked or saved first.
		activity.finish();
	}
}
