/*
 * Click handler that opens the record-add screen, but only once the habit has been signed today;
 * otherwise it toasts a reminder to sign first.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.SignActivity;

public final class SignTodayClickListener implements View.OnClickListener {

    final SignActivity activity;

    public SignTodayClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No null check is made, so sign info must already be loaded when this view is clicked.
        if (!SignActivity.getSignInfo(this.activity).getSignToday()) {
            SignActivity.showToast("尚未签到，请先签到再记录");
            return;
        }
        SignActivity.openRecordAdd(this.activity);
    }
}
