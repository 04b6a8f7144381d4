// Stand-in for Hyphenate's com.hyphenate.chat.EMVoiceMessageBody: the local file and length (in
// seconds) of a voice message.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
	private final String localUrl;
	private final int length;

	EMVoiceMessageBody(String localUrl, int length) {
		this.localUrl = localUrl;
		this.length = length;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public int getLength() {
		return length;
	}
}
