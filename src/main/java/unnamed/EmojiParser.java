package unnamed;

import android.content.Context;

/**
 * Text of a chat bubble. The emoji pictures and their name table (EmojiResources) are not part of
 * this build yet, so emoji names stay as plain text.
 */
public final class EmojiParser {
	public static CharSequence toEmojiSpannable(Context context, String text) {
		return text;
	}
}
