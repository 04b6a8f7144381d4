/*
 * Handles the chat partner's profile load: a good reply shows the content, stores the user on the
 * activity, titles the bar with the nick and hands the user to the message list; otherwise the
 * server message, or a default, is toasted and the error view is shown.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.discovery.ChatActivity;

/**
 * Profile of the chat partner: on success it titles the screen with the nick and starts the
 * message list.
 */
public final class ChatLoadCallback extends ResponseHandler<UserInfo> {
	final ChatActivity activity;

	public ChatLoadCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request<UserInfo> request) {
		ApiResult<UserInfo> apiResult = request.getParser();
		UserInfo user = request.result;
		// A reply flagged as success but carrying no user still takes the error branch.
		if (apiResult.isSuccess() && user != null) {
			activity.showContent();
			ChatActivity.setUserEntity(activity, user);
			ChatActivity.getTitleBar(activity).setTitle(user.nick);
			ChatActivity.getListView(activity).setUserInfo(user);
		} else {
			String msg = apiResult.getMessage();
			ChatActivity.toastMessage(TextUtils.isEmpty(msg) ? "获取用户信息失败" : msg);
			activity.showError();
		}
	}

	@Override
	public final void onFailure(Request<UserInfo> request) {
		activity.showError();
		// State -2 gets no toast here, though the error view is shown either way.
		if (request.getState() != -2) {
			ChatActivity.toastMessage("获取用户信息失败");
		}
	}
}
