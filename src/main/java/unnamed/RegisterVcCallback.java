package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.cloud.habit.app.activity.user.RegistFinishActivity;
import com.cloud.habit.app.activity.user.RegistVCActivity;

/**
 * Opens the register form once the e-mail code is sent; its OK result (1010) closes this screen.
 */
public final class RegisterVcCallback extends ResponseHandler<Void> {
	final RegistVCActivity activity;
	final String email;

	public RegisterVcCallback(RegistVCActivity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	@Override
	public final void onSuccess(Request<Void> request) {
		activity.showContent();
		ApiResult<Void> result = request.getParser();
		if (result.isSuccess()) {
			activity.startActivityForResult(new Intent(activity, RegistFinishActivity.class).putExtra("email", email), 1010);
		} else {
			String msg = result.getMessage();
			RegistVCActivity.showErrorText(activity, TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		activity.showContent();
		// State -2 (no network) is already toasted by the request layer.
		if (request.getState() != -2) RegistVCActivity.showErrorText(activity, "验证码发送失败");
	}
}
