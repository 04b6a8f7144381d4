/*
 * Handles the reply to a QQ login for a BaseLoginActivity; showContent runs first on every path.
 * Success toasts a success text, starts MainActivity and finishes the login screen. An
 * unsuccessful result toasts the server message, or a fixed retry text when it is empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.activity.BaseLoginActivity;
import com.cloud.habit.app.activity.MainActivity;

public final class QqLoginCallback extends ResponseHandler<UserInfo> {

    final BaseLoginActivity activity;

    public QqLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<UserInfo> request) {
        this.activity.showContent();

        ApiResult<UserInfo> result = request.getParser();

        if (result.isSuccess()) {
            ToastUtil.postToast("QQ登录成功", Toast.LENGTH_SHORT);
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        } else {
            String message = result.getMessage();
            BaseLoginActivity.showToast(TextUtils.isEmpty(message) ?
                    "QQ登录失败，请稍后重试" : message);
        }
    }

    @Override
    public final void onFailure(Request<UserInfo> request) {
        // Unlike the other callbacks, a failure here toasts every time, with no check of the
        // request state.
        this.activity.showContent();
        BaseLoginActivity.showToast("QQ登录失败，请稍后重试");
    }
}
