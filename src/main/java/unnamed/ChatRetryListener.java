package unnamed;

import com.cloud.habit.app.view.chat.ListView;

/**
 * Retries a failed message of the server chat: a picture not yet uploaded is uploaded again, any
 * other message is sent again as text.
 */
public final class ChatRetryListener implements ListView.MessageListener {
	final ListView listView;

	public ChatRetryListener(ListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onRetry(ChatMessage item) {
		// Pictures still needing upload retry the upload; all other messages resend as text.
		if (item.chatitem instanceof ChatMessage.PictureItem) {
			// An already uploaded picture needs only its message resent.
			if (((ChatMessage.PictureItem) item.chatitem)
					.needUploadPicture()) {
				ListView.retryImageMessage(listView, item,
						((ChatMessage.PictureItem) item.chatitem).local);
			} else {
				ListView.retryTextMessage(listView, item);
			}
		} else {
			ListView.retryTextMessage(listView, item);
		}
	}
}
