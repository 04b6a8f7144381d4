package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Reply to accepting or refusing a message; the action ("同意" or "拒绝") is put in front of every
 * toast.
 */
public final class DeleteHabitCallback extends ResponseHandler<Void> {

    final DetailActivity activity;

    private final String action;

    public DeleteHabitCallback(DetailActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        this.activity.showContent();

        ApiResult<Void> result = request.getParser();

        if (result.isSuccess()) {
            DetailActivity.showToast(this.action + "删除习惯成功");
            this.activity.finish();
        } else {
            String message = result.getMessage();
            // A server message replaces the whole local text, action included.
            ToastUtil.postToast(TextUtils.isEmpty(message) ? this.action + "删除习惯失败" : message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Request<Void> request) {
        this.activity.showContent();

        // Failures with state -2 do not show a toast.
        if (request.getState() != -2) {
            ToastUtil.postToast(this.action + "删除习惯失败", Toast.LENGTH_SHORT);
        }
    }
}
