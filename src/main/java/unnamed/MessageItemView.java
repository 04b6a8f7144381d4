/*
 * Message list row. Refresh fills the avatar, sender nick, message text and formatted time from
 * the bound notice, and a tap opens the message's detail screen for a result.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * Message list row: sender's avatar and nick, the message and its time.
 */
public final class MessageItemView extends MRelativeLayout<Notice> {
	@ViewInject
	protected MThumbImageView imgicon;
	@ViewInject
	protected TextView tvnick;
	@ViewInject
	protected TextView tvcontent;
	@ViewInject
	protected TextView tvdate;

	public MessageItemView(Context context) {
		super(context);
	}

	@Override
	public final void refresh() {
		imgicon.setImageUrl(data.icon);
		tvnick.setText(data.username);
		tvcontent.setText(data.content);
		tvdate.setText(StringUtils.formatTime(data.time));
	}
	@Override
	public final void onDataReady() {
		// The listener reads item.data when tapped, so it opens whatever notice the row holds at
		// that moment.
		setOnClickListener(new MessageItemClickListener(this));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_message_listitem;
	}
}
