/*
 * Handles the save-record response for RecordAddActivity by restoring the content view first. It
 * then finishes the activity when the API reports success, or otherwise toasts the server message,
 * with a default text when that message is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 保存记录回调 **/
public final class RecordAddSaveCallback extends ResponseHandler<Void> {

    final RecordAddActivity activity;

    public RecordAddSaveCallback(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult) {
        activity.showContent();

        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess()) {
            // 保存成功，关闭页面
            activity.finish();
        } else {
            String message = apiResponse.getMessage();
            RecordAddActivity.showToast(TextUtils.isEmpty(message) ? "保存记录失败" : message);
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult) {
        activity.showContent();
        // State -2 suppresses the failure toast; the content view is restored either way.
        if (requestResult.getState() != -2) {
            RecordAddActivity.showToast("保存记录失败");
        }
    }
}
