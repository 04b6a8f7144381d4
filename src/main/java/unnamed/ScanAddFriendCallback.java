/*
 * Handles the add-friend response for ScanActivity: on success it posts a toast and finishes the
 * activity, otherwise it toasts the server message or a default text.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.habit.ScanActivity;

/** 添加好友回调 **/
public final class ScanAddFriendCallback extends ResponseHandler<Void> {

    final ScanActivity activity;

    public ScanAddFriendCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult) {
        // The content view is restored before the result is checked, so both branches below leave
        // it showing.
        activity.showContent();

        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess()) {
            ToastUtil.postToast("成功成为监督人", Toast.LENGTH_SHORT);
            activity.finish();
        } else {
            String message = apiResponse.getMessage();
            ToastUtil.postToast(TextUtils.isEmpty(message) ? "添加好友失败" : message, Toast.LENGTH_SHORT);
            activity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult) {
        activity.showContent();
        // State -2 suppresses the failure toast; the content view is restored either way.
        if (requestResult.getState() != -2) {
            ToastUtil.postToast("添加好友失败", Toast.LENGTH_SHORT);
        }
    }
}
