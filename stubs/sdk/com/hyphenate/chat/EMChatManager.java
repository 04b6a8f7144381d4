// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager: keeps conversations and messages in
// memory. Sending stores the message in the conversation with its receiver and reports success
// to the message's callback at once.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
	private final Map<String, EMConversation> conversations = Collections
			.synchronizedMap(new LinkedHashMap<String, EMConversation>());

	EMChatManager() {
	}

	public void sendMessage(EMMessage message) {
		getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).addMessage(message);
		if (message.getCallback() != null)
			message.getCallback().onSuccess();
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
