/*
 * Each click passes the held settings screen and AboutActivity.class to the static
 * SettingActivity.launch. The feedback and logout-confirm listeners use the same helper with their
 * own target classes.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.AboutActivity;
import com.cloud.habit.app.activity.user.SettingActivity;

/**
 * Opens the about page through the settings activity's launch helper.
 */
public final class SettingAboutListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingAboutListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingActivity.launch(settingActivity, AboutActivity.class);
    }
}
