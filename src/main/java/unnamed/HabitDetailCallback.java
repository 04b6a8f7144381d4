/*
 * Handles the reply to loading a habit for a SignActivity. A successful result with a non-null
 * habit is stored through setSignInfo, redrawn through refreshView, and only then is the content
 * shown. A failed result or a null habit toasts the server message, or the get_habitdetail_err
 * string when it is empty, and shows the content without storing anything.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.SignActivity;

public final class HabitDetailCallback extends ResponseHandler<Habit> {

    final SignActivity activity;

    public HabitDetailCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Habit> request) {
        ApiResult<Habit> result = request.getParser();
        Habit habit = request.result;

        if (!result.isSuccess() || habit == null) {
            String message = result.getMessage();
            ToastUtil.postToast(TextUtils.isEmpty(message) ?
                            this.activity.getResources().getString(R.string.get_habitdetail_err) : message
                    , Toast.LENGTH_SHORT);
            this.activity.showContent();
            return;
        }

        SignActivity.setSignInfo(this.activity, habit);
        SignActivity.refreshView(this.activity);
        this.activity.showContent();
    }

    @Override
    public final void onFailure(Request<Habit> request) {
        // A network failure toasts the error string unless the request state is -2, and always
        // shows the content afterwards.
        if (request.getState() != -2) {
            ToastUtil.showToastRes(R.string.get_habitdetail_err);
        }
        this.activity.showContent();
    }
}
