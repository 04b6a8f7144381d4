/*
 * Handles the server reply to deleting the message held by a DetailActivity; every path calls
 * showContent first. A successful result puts that message's id in an Intent extra named "id",
 * sets RESULT_OK and finishes. An unsuccessful result toasts the server message, or a fixed
 * failure text when the message is empty. A network failure toasts the same text unless the
 * request state is -2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class DeleteMessageCallback extends ResponseHandler<Void> {

    final DetailActivity activity;

    public DeleteMessageCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        this.activity.showContent();

        ApiResult<Void> result = request.getParser();

        if (result.isSuccess()) {
            Intent intent = new Intent();
            // The activity's message must still be set here, because its id field is read
            // directly.
            intent.putExtra("id", DetailActivity.getMessage(this.activity).id);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            String message = result.getMessage();
            ToastUtil.postToast(TextUtils.isEmpty(message) ? "删除消息失败" : message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Request<Void> request) {
        this.activity.showContent();

        if (request.getState() != -2) {
            ToastUtil.postToast("删除消息失败", Toast.LENGTH_SHORT);
        }
    }
}
