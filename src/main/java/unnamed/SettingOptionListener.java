/*
 * Forwards a click to the static SettingActivity.togglePush with the held settings screen. It
 * ignores the clicked view and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.SettingActivity;

public final class SettingOptionListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingOptionListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingActivity.togglePush(settingActivity);
    }
}
