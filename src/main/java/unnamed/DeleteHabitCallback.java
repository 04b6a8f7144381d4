package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Deletes a habit; habitName is put in front of every toast so the user sees which habit it was.
 */
public final class DeleteHabitCallback extends ResponseHandler<Void> {

    final DetailActivity activity;

    private final String habitName;

    public DeleteHabitCallback(DetailActivity activity, String habitName) {
        this.activity = activity;
        this.habitName = habitName;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        this.activity.showContent();

        ApiResult<Void> result = request.getParser();

        if (result.isSuccess()) {
            DetailActivity.showToast(this.habitName + "删除习惯成功");
            this.activity.finish();
        } else {
            String message = result.getMessage();
            // A server message replaces the whole local text, habit name included.
            ToastUtil.postToast(TextUtils.isEmpty(message) ? this.habitName + "删除习惯失败" : message, 0);
        }
    }

    @Override
    public final void onFailure(Request<Void> request) {
        this.activity.showContent();

        // Failures with state -2 do not show a toast.
        if (request.getState() != -2) {
            ToastUtil.postToast(this.habitName + "删除习惯失败", Toast.LENGTH_SHORT);
        }
    }
}
