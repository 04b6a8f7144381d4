/*
 * Handles the reply to accepting an invitation for a DetailActivity; showContent runs first on
 * every path. Success toasts a fixed success text and finishes the activity. An unsuccessful
 * result toasts the server message, or a fixed failure text when it is empty. A network failure
 * toasts that text unless the request state is -2.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class InviteAcceptCallback extends ResponseHandler<Void> {

    final DetailActivity activity;

    public InviteAcceptCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        this.activity.showContent();

        ApiResult<Void> result = request.getParser();
        if (result.isSuccess()) {
            DetailActivity.showToast("接受监督人邀请成功");
            this.activity.finish();
        } else {
            String message = result.getMessage();
            ToastUtil.postToast(TextUtils.isEmpty(message) ? "接受监督人邀请失败" : message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Request<Void> request) {
        this.activity.showContent();

        if (request.getState() != -2) {
            ToastUtil.postToast("接受监督人邀请失败", Toast.LENGTH_SHORT);
        }
    }
}
