package unnamed;

import com.hyphenate.chat.EMMessage;

/**
 * A message of the Hyphenate chat, as a row hands it back to be sent again.
 */
public final class ChatMessageItem {
	private final EMMessage message;

	/**
	 * The message is kept as given, without a copy.
	 */
	public ChatMessageItem(EMMessage message) {
		this.message = message;
	}

	public EMMessage getMessage() {
		return message;
	}
}
