package unnamed;

import android.view.View;

/**
 * Confirmed unfollow of a friend: they still follow us, so the relation becomes followed.
 */
final class UserInfoUnfollowFriendListener implements View.OnClickListener {
	final UserInfoFollowClickListener owner;
	
	UserInfoUnfollowFriendListener(UserInfoFollowClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.operateFollow(FollowOp.unfollow, UserInfo.Relation.followed);
	}
}
