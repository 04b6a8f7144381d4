/*
 * Click handler for signing. It does nothing until sign info has loaded. If the habit is already
 * signed, it toasts a notice instead of signing again. Otherwise it calls doSign.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.SignActivity;

public final class SignStatusClickListener implements View.OnClickListener {

    final SignActivity activity;

    public SignStatusClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (SignActivity.getSignInfo(this.activity) == null) {
            return;
        }

        if (SignActivity.getSignInfo(this.activity).getSignToday()) {
            // Sign type 2 switches the toast to the weekly wording; every other type uses the
            // daily wording.
            if (SignActivity.getSignInfo(this.activity).signtype == 2) {
                SignActivity.showToast("本周已坚持");
            } else {
                SignActivity.showToast("今天已坚持");
            }
            return;
        }

        SignActivity.doSign(this.activity);
    }
}
