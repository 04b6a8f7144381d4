// Stand-in for Hyphenate's com.hyphenate.chat.EMImageMessageBody: the local file of an image
// message.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
	private final String localUrl;

	EMImageMessageBody(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}
}
