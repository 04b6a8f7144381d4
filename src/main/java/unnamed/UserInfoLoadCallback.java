/*
 * Handles the response to the profile request. On success with a user it stores the user,
 * refreshes the relation views and passes the user to the list view; otherwise it shows the error
 * state and a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

public final class UserInfoLoadCallback extends ResponseHandler<UserInfo> {
	final UserInfoActivity activity;
	
	public UserInfoLoadCallback(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Request<UserInfo> request) {
		ApiResult<UserInfo> apiResult = request.getParser();
		UserInfo user = request.result;
		// Both checks are needed: a successful ApiResult with a null result is treated as a
		// failure.
		if (apiResult.isSuccess() && user != null) {
			activity.showContent();
			UserInfoActivity.setUserEntity(activity, user);
			UserInfoActivity.updateRelationViews(activity);
			UserInfoActivity.getListView(activity).setUserInfo(user);
		} else {
			String msg = apiResult.getMessage();
			UserInfoActivity.toastMessage(TextUtils.isEmpty(msg) ? "获取用户信息失败" : msg);
			activity.showError();
		}
	}
	
	@Override
	public final void onFailure(Request<UserInfo> request) {
		// Unlike the follow and create callbacks, this path shows the error view instead of the
		// content; a state of -2 still suppresses the toast.
		activity.showError();
		if (request.getState() != -2) {
			UserInfoActivity.toastMessage("获取用户信息失败");
		}
	}
}
