/*
 * Handles the reply to loading one message's details into a DetailActivity. On success with a
 * non-null message, it refreshes the views and shows the content. Otherwise it toasts the server
 * message or a fixed failure text, then switches to the error view.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class MessageDetailCallback extends ResponseHandler<Notice> {

    final DetailActivity activity;

    public MessageDetailCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Notice> request) {
        ApiResult<Notice> result = request.getParser();
        // The result is stored before the check, so a failed or empty reply still replaces the
        // activity's message, possibly with null.
        DetailActivity.setMessage(this.activity, request.result);

        if (!result.isSuccess() || DetailActivity.getMessage(this.activity) == null) {
            String message = result.getMessage();
            ToastUtil.postToast(TextUtils.isEmpty(message) ? "取得消息详情失败" : message, Toast.LENGTH_SHORT);
            this.activity.showError();
        } else {
            DetailActivity.refreshViews(this.activity);
            this.activity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<Notice> request) {
        this.activity.showError();
        if (request.getState() != -2) {
            ToastUtil.postToast("取得消息详情失败", Toast.LENGTH_SHORT);
        }
    }
}
