/*
 * Click handler for a chat session row: it starts ChatActivity from the row's own context, passing
 * the row's touserid as the "chatid" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.ChatActivity;
import com.cloud.habit.app.view.message.chat.ChatItem;

/**
 * Opens the chat with the session's other user.
 */
public final class ChatSessionClickListener implements View.OnClickListener {
	final ChatItem item;

	public ChatSessionClickListener(ChatItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(item.mContext, ChatActivity.class);
		intent.putExtra("chatid", item.data.touserid);
		item.mContext.startActivity(intent);
	}
}
