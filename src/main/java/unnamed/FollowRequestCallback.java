/*
 * Reports the outcome of a habit follow or unfollow request sent from the discovery ListView, and
 * hides its loading indicator in both outcomes.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

public final class FollowRequestCallback extends ResponseHandler<Void> {
	
	final com.cloud.habit.app.view.discovery.ListView listView;
	private final MessageOp followAction;
	
	public FollowRequestCallback(
			final com.cloud.habit.app.view.discovery.ListView listView,
			final MessageOp followAction) {
		this.listView = listView;
		this.followAction = followAction;
	}
	
	@Override
	public final void onSuccess(Request<Void> result) {
		listView.dismissLoading();
		ApiResult<Void> response = result.getParser();
		// A reply that arrives but flags failure shows the server's message, or a generic
		// failed-follow or failed-unfollow text when that message is empty.
		if(!response.isSuccess()){
			String errMsg = response.getMessage();
			if(TextUtils.isEmpty(errMsg)){
				errMsg = (followAction == MessageOp.follow ? "添加关注" : "取消关注") + "失败";
			}
			ToastUtil.postToast(errMsg, Toast.LENGTH_SHORT);
		}
	}
	@Override
	public final void onFailure(Request<Void> result) {
		listView.dismissLoading();
		// State -2 shows no toast; every other failure state shows the generic text for the
		// action.
		if(result.getState() != -2){
			ToastUtil.postToast((followAction == MessageOp.follow ? "添加关注" : "取消关注") + "失败", Toast.LENGTH_SHORT);
		}
	}

}
