/*
 * Same text row as the left view, inflated from the right-hand layout.
 */
package unnamed;

import android.content.Context;

import com.cloud.habit.R;

public final class TextChatItemRightView extends TextChatItemLeftView {
	public TextChatItemRightView(Context context) {
		super(context);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_chatitem_r_text;
	}
}
