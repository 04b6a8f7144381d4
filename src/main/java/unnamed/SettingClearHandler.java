/*
 * Handler for the settings screen. On message 0 it resets the clearing state and shows a toast.
 * Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.app.activity.user.SettingActivity;

public final class SettingClearHandler extends Handler
{
    final SettingActivity settingActivity;

    public SettingClearHandler(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // CacheClearRunnable sends what 0 when its work ends.
        switch (msg.what)
        {
            case 0:
                SettingActivity.resetClearing(settingActivity);
                SettingActivity.showToast("已清除");
                break;
        }
    }
}
