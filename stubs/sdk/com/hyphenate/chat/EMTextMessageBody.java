// Stand-in for Hyphenate's com.hyphenate.chat.EMTextMessageBody: the text of a message.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
	private final String message;

	EMTextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
