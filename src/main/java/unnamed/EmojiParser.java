/*
 * Turns message text into a spannable in which every occurrence of an emoji name from the five
 * pages is covered by an ImageSpan of the icon at the same index.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text of a chat bubble: each emoji name (EmojiResources) in it is shown as its picture.
 */
public final class EmojiParser {
	public static CharSequence toEmojiSpannable(Context context, String text) {
		SpannableString spannable = new SpannableString(text);
		addSpans(context, spannable, EmojiResources.page1Icons, EmojiResources.page1Names);
		addSpans(context, spannable, EmojiResources.page2Icons, EmojiResources.page2Names);
		addSpans(context, spannable, EmojiResources.page3Icons, EmojiResources.page3Names);
		addSpans(context, spannable, EmojiResources.page4Icons, EmojiResources.page4Names);
		addSpans(context, spannable, EmojiResources.page5Icons, EmojiResources.page5Names);
		return spannable;
	}

	private static void addSpans(Context context, SpannableString spannable, int[] icons, String[] names) {
		String text = spannable.toString();
		for (int i = 0; i < names.length; i++) {
			// After a hit the search resumes past its end, so matches never overlap: in
			// "[f001][f001]" the hits are at 0 and 6, each spanning six characters.
			for (int at = text.indexOf(names[i]); at >= 0; at = text.indexOf(names[i], at + names[i].length())) {
				spannable.setSpan(new ImageSpan(context, icons[i]), at, at + names[i].length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
