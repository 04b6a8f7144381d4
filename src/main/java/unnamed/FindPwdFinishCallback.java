/*
 * Result of the password reset: both outcomes first clear the loading view; a good reply shows the
 * server message or a default, sets RESULT_OK and closes the screen, while a refused one only
 * shows the message or a default.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cloud.habit.app.activity.user.FindPwdFinishActivity;

/**
 * A successful password reset closes the find-password screens (result OK, 1010).
 */
public final class FindPwdFinishCallback extends ResponseHandler<Void> {
	final FindPwdFinishActivity activity;

	public FindPwdFinishCallback(FindPwdFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request<Void> request) {
		activity.showContent();
		ApiResult<Void> result = request.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			FindPwdFinishActivity.showErrorText(activity, TextUtils.isEmpty(msg) ? "密码已重置" : msg);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			FindPwdFinishActivity.showErrorText(activity, TextUtils.isEmpty(msg) ? "重置密码失败" : msg);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		activity.showContent();
		// State -2 shows no error text; any other failure shows the default reset-failed text.
		if (request.getState() != -2) FindPwdFinishActivity.showErrorText(activity, "重置密码失败");
	}
}
