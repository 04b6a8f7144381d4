/*
 * Forwards a click to the static SettingActivity.requestClearCache with the held settings screen.
 * The clearing itself and its completion message happen outside this listener.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.SettingActivity;

public final class SettingCacheListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingCacheListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingActivity.requestClearCache(settingActivity);
    }
}
