package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.cloud.habit.app.activity.user.FindPwdFinishActivity;
import com.cloud.habit.app.activity.user.FindPwdVCActivity;

/**
 * Opens the new-password form once the e-mail code is sent; its OK result (1010) closes this screen.
 */
public final class FindPwdVcCallback extends ResponseHandler<Void> {
	final FindPwdVCActivity activity;
	final String email;

	public FindPwdVcCallback(FindPwdVCActivity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	@Override
	public final void onSuccess(Request<Void> request) {
		// The content is shown again whatever the outcome.
		activity.showContent();
		ApiResult<Void> result = request.getParser();
		if (result.isSuccess()) {
			// Request code 1010 is the one whose OK result closes this screen. The e-mail goes
			// along so the new form knows the account.
			activity.startActivityForResult(new Intent(activity, FindPwdFinishActivity.class).putExtra("email", email), 1010);
		} else {
			String msg = result.getMessage();
			// The server's message is preferred, and "验证码发送失败" is shown when it is empty.
			FindPwdVCActivity.showErrorText(activity, TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		activity.showContent();
		// State -2 (no network) is already toasted by the request layer.
		if (request.getState() != -2) FindPwdVCActivity.showErrorText(activity, "验证码发送失败");
	}
}
