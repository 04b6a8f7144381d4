/*
 * Handles the reply to a sign request for a SignActivity, reporting the outcome only through
 * setSignState: true for a successful result, false otherwise. Unsuccessful results toast the
 * server message, or the habitsign_err string when it is empty. Unlike the load callbacks, it
 * never calls showContent.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.SignActivity;

public final class SignCallback extends ResponseHandler<Void> {

    final SignActivity activity;

    public SignCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        ApiResult<Void> result = request.getParser();

        if (!result.isSuccess()) {
            String message = result.getMessage();

            ToastUtil.postToast(TextUtils.isEmpty(message) ?
                            this.activity.getResources().getString(R.string.habitsign_err) : message
                    , Toast.LENGTH_SHORT);

            SignActivity.setSignState(this.activity, false);
            return;
        }

        SignActivity.setSignState(this.activity, true);
    }

    @Override
    public final void onFailure(Request<Void> request) {
        // A network failure toasts the error string unless the state is -2, but always sets the
        // state to false.
        if (request.getState() != -2) {
            ToastUtil.showToastRes(R.string.habitsign_err);
        }
        SignActivity.setSignState(this.activity, false);
    }
}
