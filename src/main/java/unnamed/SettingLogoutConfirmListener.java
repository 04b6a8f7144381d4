/*
 * Confirm action of the logout dialog. It logs the account out first, then launches the login
 * screen from the settings screen held by the parent listener.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.LoginActivity;
import com.cloud.habit.app.activity.user.SettingActivity;

final class SettingLogoutConfirmListener implements View.OnClickListener
{
    final unnamed.SettingLogoutListener logoutListener;

    SettingLogoutConfirmListener(unnamed.SettingLogoutListener logoutListener)
    {
        this.logoutListener = logoutListener;
    }

    @Override
    public final void onClick(View view)
    {
        Account.get().logout();
        SettingActivity.launch(logoutListener.settingActivity, LoginActivity.class);
    }
}
