package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cloud.habit.external.emoji.EmojiView;

/**
 * A tapped emoji cell writes that emoji's name at the cursor of the attached text field, shown as
 * its picture.
 */
public final class EmojiGridClickListener implements AdapterView.OnItemClickListener {
	final EmojiView emojiView;
	final int[] icons;
	final String[] names;

	public EmojiGridClickListener(EmojiView emojiView, int[] icons, String[] names) {
		this.emojiView = emojiView;
		this.icons = icons;
		this.names = names;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The emoji is inserted at the cursor of the view's text field at tap time, so a replaced
		// field is picked up on the next tap.
		EditText editText = emojiView.editText;
		// A selection index can be negative when the field has no cursor; clamping it to 0 inserts
		// the emoji at the start instead.
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		// A backwards selection has start after end, so min and max put them in order. Any
		// selected text is replaced by the emoji.
		editText.getText().replace(Math.min(start, end), Math.max(start, end),
				EmojiParser.toEmojiSpannable(editText.getContext(), names[position]));
	}
}
