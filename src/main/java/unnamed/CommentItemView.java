/*
 * List row bound to one comment: refresh copies the bound data into the injected views, formats
 * the time through StringUtils and passes the text through EmojiParser so emoji names become
 * pictures.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * Row of a record comment: avatar, nick, time and text.
 */
public final class CommentItemView extends MRelativeLayout<CommentResult.Comment> {
	@ViewInject
	private MThumbImageView imgicon;
	@ViewInject
	private TextView tvnick;
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvcontent;

	public CommentItemView(Context context) {
		super(context);
	}

	@Override
	public void refresh() {
		imgicon.setImageUrl(data.icon);
		tvnick.setText(data.username);
		tvtime.setText(StringUtils.formatTime(data.time));
		// Content such as "hi[f001]" is shown with the name replaced by its emoji picture.
		tvcontent.setText(EmojiParser.toEmojiSpannable(mContext, data.content));
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_comment_listitem;
	}
}
