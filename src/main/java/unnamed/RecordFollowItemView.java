/*
 * Compact row for a friend in a record's follower list, showing the avatar and nick. A tap on the
 * avatar or anywhere on the row opens that friend's profile through one shared
 * RecordFollowClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public final class RecordFollowItemView extends MRelativeLayout<Friend> {

	@ViewInject
	protected MThumbImageView imgicon;
	@ViewInject
	protected TextView tvname;

	public RecordFollowItemView(Context context) {
		super(context);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_record_follow_listitem;
	}

	/**
	 * Expects data to be bound already; it only copies the icon and the nick.
	 */
	@Override
	public final void refresh() {
		imgicon.setImageUrl(data.icon);
		tvname.setText(data.nick);
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();
		OnClickListener followUserInfoClick = new RecordFollowClickListener(this);
		imgicon.setOnClickListener(followUserInfoClick);
		this.setOnClickListener(followUserInfoClick);
	}
}
