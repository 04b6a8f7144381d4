// Stand-in for Hyphenate's com.hyphenate.chat.EMConversation: the messages of one chat, in
// memory, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMConversation {
	public enum EMConversationType {
		Chat
	}

	private final String id;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private String extField;

	EMConversation(String id) {
		this.id = id;
	}

	public String conversationId() {
		return id;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public void removeMessage(String msgId) {
		for (Iterator<EMMessage> it = messages.iterator(); it.hasNext();) {
			if (it.next().getMsgId().equals(msgId))
				it.remove();
		}
	}

	public String getExtField() {
		return extField;
	}

	public void setExtField(String extField) {
		this.extField = extField;
	}

	// No unread count is kept here
	public void markAllMessagesAsRead() {
	}

	// A resent message is already stored
	void addMessage(EMMessage message) {
		if (!messages.contains(message))
			messages.add(message);
	}
}
