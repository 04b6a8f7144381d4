/*
 * Applies the result of a follow or unfollow request for one friend to the follow-user ListView,
 * restoring its content view whatever the outcome. On success the friend's status is changed
 * locally, so the list redraws without reloading; a failed reply or a failed request shows a toast
 * instead.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

public final class FollowUserRequestCallback extends ResponseHandler<Void> {

	final com.cloud.habit.app.view.followuser.ListView listView;
	private final FollowOp followAction;
	private final Friend followUser;

	public FollowUserRequestCallback(
			final com.cloud.habit.app.view.followuser.ListView listView,
			final FollowOp followAction, Friend item) {
		this.listView = listView;
		this.followAction = followAction;
		this.followUser = item;
	}

	@Override
	public final void onSuccess(Request<Void> result) {
		listView.showContent();
		ApiResult<Void> response = result.getParser();
		if(response.isSuccess()){
			if(followAction == FollowOp.unfollow){
				// When the list pages with load-more, an unfollowed friend is removed from the
				// list; otherwise the row stays and only its status steps down.
				if(listView.isLoadMoreEnabled()){
					ArrayList<Friend> data = listView.getData();
					data.remove(followUser);
					listView.setData(data);
				}else{
					// Example: a friend status becomes followed on unfollow; any other status
					// becomes none.
					if(followUser.status == Friend.FriendStatus.friend.getValue()){
						followUser.status = Friend.FriendStatus.followed.getValue();
					}else{
						followUser.status = Friend.FriendStatus.none.getValue();
					}
					listView.notifyDataSetChanged();
				}
			}else{
				// This mirrors the unfollow case: a followed status becomes friend, and any other
				// status becomes follow.
				if(followUser.status == Friend.FriendStatus.followed.getValue()){
					followUser.status = Friend.FriendStatus.friend.getValue();
				}else{
					followUser.status = Friend.FriendStatus.follow.getValue();
				}
				listView.notifyDataSetChanged();
			}
		}else{
			String errMsg = response.getMessage();
			if(TextUtils.isEmpty(errMsg)){
				errMsg = (followAction == FollowOp.follow ? "添加关注" : "取消关注") + "失败";
			}
			ToastUtil.postToast(errMsg, Toast.LENGTH_SHORT);
		}
	}
	@Override
	public final void onFailure(Request<Void> result) {
		listView.showContent();
		// State -2 shows no toast.
		if(result.getState() != -2){
			ToastUtil.postToast((followAction == FollowOp.follow ? "添加关注" : "取消关注") + "失败", Toast.LENGTH_SHORT);
		}
	}
}
