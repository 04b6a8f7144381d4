// Stand-in for Hyphenate's com.hyphenate.EMMessageListener: told of the messages that arrive and
// of a message whose state changed.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
	void onMessageReceived(List<EMMessage> messages);

	void onMessageChanged(EMMessage message, Object change);
}
