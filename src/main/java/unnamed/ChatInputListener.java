package unnamed;

import android.net.Uri;

import com.cloud.habit.app.activity.discovery.ChatActivity;
import com.cloud.habit.app.view.chat.InputView;

/**
 * Hands typed text and chosen photos from the input bar to the chat list, which sends them.
 */
public final class ChatInputListener implements InputView.InputListener {
	final ChatActivity activity;

	public ChatInputListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextSent(String content) {
		// The list view does the sending; this listener only forwards.
		ChatActivity.getListView(activity).sendText(content);
	}

	@Override
	public final void onPhotoChosen(Uri uri) {
		// The chosen photo's Uri is passed on as it is.
		ChatActivity.getListView(activity).sendImage(uri);
	}
}
