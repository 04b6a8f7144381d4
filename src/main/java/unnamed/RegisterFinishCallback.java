package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cloud.habit.app.activity.MainActivity;
import com.cloud.habit.app.activity.user.RegistFinishActivity;

/**
 * A successful register logs the new e-mail account in and opens the main screen.
 */
public final class RegisterFinishCallback extends ResponseHandler<UserInfo> {
	/** Login type of an e-mail account (1-3 are the platforms). */
	static final int LOGIN_TYPE_EMAIL = 4;
	final RegistFinishActivity activity;

	public RegisterFinishCallback(RegistFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request<UserInfo> request) {
		activity.showContent();
		ApiResult<UserInfo> result = request.getParser();
		if (result.isSuccess() && request.result != null) {
			Account.get().login(LOGIN_TYPE_EMAIL, null, request.result);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			String msg = result.getMessage();
			RegistFinishActivity.showErrorText(activity, TextUtils.isEmpty(msg) ? "注册失败" : msg);
		}
	}

	@Override
	public final void onFailure(Request<UserInfo> request) {
		activity.showContent();
		if (request.getState() != -2) RegistFinishActivity.showErrorText(activity, "注册失败");
	}
}
