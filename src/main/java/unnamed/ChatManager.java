package unnamed;

import android.content.Intent;

import com.cloud.habit.Application;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The app's side of the Hyphenate chat: the conversation with a user is named by the user's id.
 * A message that arrives changes the unread counts (ACTION_UNREAD_CHANGED), one whose state
 * changes the chat (ACTION_CHATMSG_CHANGED); follow changes alter the contacts
 * (ACTION_FRIEND_CHANGED).
 */
public final class ChatManager implements EMMessageListener {
	private static ChatManager instance;

	/** The user whose chat screen is open, or null; that chat reads its messages at once. */
	public String activeChat;

	/**
	 * synchronized so the message listener is registered only once.
	 */
	public static synchronized ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
			EMClient.getInstance().chatManager().addMessageListener(instance);
		}
		return instance;
	}

	public String getConversationId(String chatId) {
		// Conversation ids equal user ids, so the input is returned as is.
		return chatId;
	}

	public void clearUnread(String chatId) {
		EMConversation conversation = EMClient.getInstance().chatManager()
				.getConversation(getConversationId(chatId), EMConversation.EMConversationType.Chat, false);
		// Null when there has never been a conversation with this user.
		if (conversation != null) conversation.markAllMessagesAsRead();
	}

	public void onFollow(String userId) {
		// Every follow change sends the same broadcast, whatever the user.
		broadcast("com.cloud.habit.ACTION_FRIEND_CHANGED");
	}

	public void onFriend(String userId, UserInfo user) {
		broadcast("com.cloud.habit.ACTION_FRIEND_CHANGED");
	}

	public void onUnfollow(String userId) {
		broadcast("com.cloud.habit.ACTION_FRIEND_CHANGED");
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// The open chat is marked read first, so the unread broadcast already excludes it.
		if (activeChat != null) clearUnread(activeChat);
		broadcast("com.cloud.habit.ACTION_UNREAD_CHANGED");
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		broadcast("com.cloud.habit.ACTION_CHATMSG_CHANGED");
	}

	private static void broadcast(String action) {
		Application.getInstance().sendLocalBroadcast(new Intent(action));
	}
}
