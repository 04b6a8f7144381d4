package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * Row of a friend: avatar and nick, with the follow button shown and unfollow hidden; subclasses
 * choose the buttons in showInviteButton.
 */
public class FriendItemView extends MRelativeLayout<Friend> {
	@ViewInject
	protected MThumbImageView imgicon;
	@ViewInject
	protected TextView tvnick;
	@ViewInject
	protected Button btnfollow;
	@ViewInject
	protected Button btnunfollow;

	public FriendItemView(Context context) {
		super(context);
	}

	@Override
	public void refresh() {
		imgicon.setImageUrl(data.icon);
		tvnick.setText(data.nick);
		// The buttons are reset on every refresh, so a reused row never keeps another friend's
		// buttons.
		showInviteButton();
	}

	/**
	 * The listener is set once data is ready. A subclass that sets its own listener on btnfollow
	 * afterwards replaces this one.
	 */
	@Override
	public void onDataReady() {
		// Picks this friend as monitor; subclasses set their own listeners over it.
		btnfollow.setOnClickListener(new InviteFriendPickListener(this));
	}

	/**
	 * Subclasses override this to show other buttons. The base row shows follow only and hides
	 * unfollow.
	 */
	public void showInviteButton() {
		btnfollow.setVisibility(View.VISIBLE);
		btnunfollow.setVisibility(View.GONE);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_friend_listitem;
	}
}
