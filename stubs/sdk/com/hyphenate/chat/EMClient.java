// Stand-in for Hyphenate's com.hyphenate.chat.EMClient: the chat client of this process, with no
// chat server behind it.
package com.hyphenate.chat;

public class EMClient {
	private static final EMClient instance = new EMClient();
	private final EMChatManager chatManager = new EMChatManager();

	public static EMClient getInstance() {
		return instance;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	// No offline push here, so the token is dropped
	public void sendHMSPushTokenToServer(String appId, String token) {
	}
}
