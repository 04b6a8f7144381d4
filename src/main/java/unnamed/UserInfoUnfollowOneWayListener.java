package unnamed;

import android.view.View;

/**
 * Confirmed unfollow of a one-way follow: the relation drops to none.
 */
final class UserInfoUnfollowOneWayListener implements View.OnClickListener {
	final UserInfoFollowClickListener owner;
	
	UserInfoUnfollowOneWayListener(UserInfoFollowClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.operateFollow(FollowOp.unfollow, UserInfo.Relation.none);
	}
}
