/*
 * Asks for confirmation before logging out. Only the dialog's confirm action,
 * SettingLogoutConfirmListener, performs the logout and opens the login screen.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.SettingActivity;

public final class SettingLogoutListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingLogoutListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        DialogHelper.showConfirmDialog(settingActivity, "确定要退出登录吗?", new unnamed.SettingLogoutConfirmListener(this));
    }
}
