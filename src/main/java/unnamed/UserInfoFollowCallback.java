/*
 * Handles the response to a follow or unfollow request. Both outcomes first call showContent. On
 * success the user's status becomes followStatus's value and the relation views are refreshed;
 * otherwise a toast reports the failure.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

public final class UserInfoFollowCallback extends ResponseHandler<Void> {
	final UserInfoActivity activity;
	/**
	 * Relation written to the user entity once the server accepts the request.
	 */
	private final UserInfo.Relation followStatus;
	/**
	 * Picks the toast wording: follow gives 添加关注失败, any other value gives 取消关注失败.
	 */
	private final FollowOp followAction;
	
	public UserInfoFollowCallback(UserInfoActivity activity, UserInfo.Relation followStatus, FollowOp followAction) {
		this.activity = activity;
		this.followStatus = followStatus;
		this.followAction = followAction;
	}
	
	@Override
	public final void onSuccess(Request<Void> request) {
		activity.showContent();
		ApiResult<Void> apiResult = request.getParser();
		if (apiResult.isSuccess()) {
			UserInfoActivity.getUserEntity(activity).status = followStatus.getValue();
			UserInfoActivity.updateRelationViews(activity);
		} else {
			String msg = apiResult.getMessage();
			// The server's message is preferred; the action-specific default is used only when it
			// is empty.
			ToastUtil.postToast(TextUtils.isEmpty(msg) ? (followAction == FollowOp.follow ? "添加关注" : "取消关注") + "失败" : msg, Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public final void onFailure(Request<Void> request) {
		activity.showContent();
		// A request with state -2 gets no toast.
		if (request.getState() != -2) {
			ToastUtil.postToast((followAction == FollowOp.follow ? "添加关注" : "取消关注") + "失败", Toast.LENGTH_SHORT);
		}
	}
}
