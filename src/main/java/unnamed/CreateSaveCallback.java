/*
 * Handles the response to the create-habit request. Both outcomes first call showContent. A
 * successful ApiResult sets RESULT_OK and finishes the activity, while a rejected or failed
 * request shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateSaveCallback extends ResponseHandler<Void> {
	final CreateActivity activity;
	
	public CreateSaveCallback(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Request<Void> request) {
		activity.showContent();
		ApiResult<Void> taskNotify = request.getParser();
		if (taskNotify.isSuccess()) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			String msg = taskNotify.getMessage();
			// The server's message is shown when it is non-empty; otherwise the default
			// create-failed text is used.
			CreateActivity.showToast(TextUtils.isEmpty(msg) ? "创建习惯失败" : msg);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		activity.showContent();
		// A request with state -2 gets no toast, though the content is still shown.
		if (request.getState() != -2) {
			CreateActivity.showToast("创建习惯失败");
		}
	}
}
