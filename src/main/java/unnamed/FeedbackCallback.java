/*
 * Handles the reply to a feedback submission; showContent runs first on every path. Success shows
 * the server message, or a fixed thanks text when it is empty, and finishes the activity. An
 * unsuccessful result shows the message or a failure text and leaves the activity open. A network
 * failure shows the failure text unless its state is -2.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.user.FeedbackActivity;

public final class FeedbackCallback extends ResponseHandler<Void> {

    final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        this.activity.showContent();

        ApiResult<Void> result = request.getParser();

        String message = result.getMessage();

        if (result.isSuccess()) {
            FeedbackActivity.showToast(TextUtils.isEmpty(message) ? "感谢您的宝贵建议，习惯团队将尽快处理。" : message);
            this.activity.finish();
        } else {
            FeedbackActivity.showToast(TextUtils.isEmpty(message) ? "提交反馈失败" : message);
        }
    }

    @Override
    public final void onFailure(Request<Void> request) {
        this.activity.showContent();

        if (request.getState() != -2) {
            FeedbackActivity.showToast("提交反馈失败");
        }
    }
}
