/*
 * Title bar settings button handler that asks the main user view to start SettingActivity through
 * its startTargetActivity helper.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.SettingActivity;

final class SettingNavListener implements View.OnClickListener {
    final MainUserView owner;

    SettingNavListener(MainUserView userView) {
        owner = userView;
    }

    public final void onClick(View view) {
        owner.startTargetActivity(SettingActivity.class);
    }
}
