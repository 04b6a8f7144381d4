// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager: keeps conversations and messages in
// memory. Sending stores the message in the conversation with its receiver and reports success
// to the message's callback and the listeners at once; while a test has taken it offline
// (setOnline, not the SDK's) the message is stored marked failed and the callback gets onError.
// Only deliverMessage, a test's own call, brings a message in.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private final Map<String, EMConversation> conversations = Collections
			.synchronizedMap(new LinkedHashMap<String, EMConversation>());
	private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
	private volatile boolean online = true;

	EMChatManager() {
	}

	public void sendMessage(EMMessage message) {
		getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).addMessage(message);
		message.status = online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
		if (message.getCallback() != null && online)
			message.getCallback().onSuccess();
		else if (message.getCallback() != null)
			message.getCallback().onError(-1, "offline");
		for (EMMessageListener listener : listeners)
			listener.onMessageChanged(message, null);
	}

	public void addMessageListener(EMMessageListener listener) {
		listeners.add(listener);
	}

	// Not the SDK's: the connection goes down (false) or comes back, for a test to call
	public void setOnline(boolean online) {
		this.online = online;
	}

	// Not the SDK's: a message from that user arrives, for a test to call
	public void deliverMessage(String from, EMMessage message) {
		message.direct = EMMessage.Direct.RECEIVE;
		getConversation(from, EMConversation.EMConversationType.Chat, true).addMessage(message);
		for (EMMessageListener listener : listeners)
			listener.onMessageReceived(Collections.singletonList(message));
	}

	public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(id);
			if (conversation == null && createIfNotExists) {
				conversation = new EMConversation(id);
				conversations.put(id, conversation);
			}
			return conversation;
		}
	}

	public boolean deleteConversation(String id, boolean deleteMessages) {
		return conversations.remove(id) != null;
	}

	// Everything is in memory already
	public void loadAllConversations() {
	}

	public Map<String, EMConversation> getAllConversations() {
		return conversations;
	}
}
