package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.activity.LoadingActivity;

/**
 * Ends a coin purchase or exchange: on success the screen closes with RESULT_OK, so the coin or
 * score centre reloads its balances.
 */
public class WalletChangeCallback extends ResponseHandler<WalletInfo> {
	final LoadingActivity activity;
	final String error;

	public WalletChangeCallback(LoadingActivity activity, String error) {
		this.activity = activity;
		this.error = error;
	}

	@Override
	public final void onSuccess(Request<WalletInfo> request) {
		// This runs first on every outcome, so the loading view ends before any toast or finish.
		activity.showContent();
		ApiResult<WalletInfo> result = request.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			if (!TextUtils.isEmpty(msg)) BaseActivity.showToast(msg);
			// The result is set before finish, so the caller gets RESULT_OK in onActivityResult.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// The constructor's error text stands in for a null or empty server message.
			BaseActivity.showToast(TextUtils.isEmpty(msg) ? error : msg);
		}
	}

	@Override
	public final void onFailure(Request<WalletInfo> request) {
		activity.showContent();
		// State -2 (no network) is already toasted by the request layer.
		if (request.getState() != -2) BaseActivity.showToast(error);
	}
}
