/*
 * Chooses the action for the follow button from the user's current relation status. For friend or
 * follow it asks for confirmation before unfollowing. For followed or none it follows at once,
 * targeting friend or follow respectively.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

public final class UserInfoFollowClickListener implements View.OnClickListener {
	final UserInfoActivity activity;
	
	public UserInfoFollowClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// A status matching none of the four relations makes the click do nothing.
		if(UserInfoActivity.getUserEntity(activity).status == UserInfo.Relation.friend.getValue()){//互相关注
			DialogHelper.showConfirmDialog(activity, "确定取消关注吗?", new UserInfoUnfollowFriendListener(this));
		}else if(UserInfoActivity.getUserEntity(activity).status == UserInfo.Relation.followed.getValue()){//被关注
			// Following back a user who already follows us targets friend; from none the target is
			// follow.
			activity.operateFollow(FollowOp.follow, UserInfo.Relation.friend);
		}else if(UserInfoActivity.getUserEntity(activity).status == UserInfo.Relation.follow.getValue()){//关注
			DialogHelper.showConfirmDialog(activity, "确定取消关注吗?", new UserInfoUnfollowOneWayListener(this));
		}else if(UserInfoActivity.getUserEntity(activity).status == UserInfo.Relation.none.getValue()){//没有关系
			activity.operateFollow(FollowOp.follow, UserInfo.Relation.follow);
		}
	}
}
