/*
 * After the push service confirms a toggle, stores the switch's current checked state under
 * "open_push". The failure path stores nothing and inverts the switch instead.
 */
package unnamed;

import com.cloud.habit.app.activity.user.SettingActivity;

final class PushToggleSuccessRunnable implements Runnable
{
    final unnamed.PushToggleCallback callback;

    PushToggleSuccessRunnable(unnamed.PushToggleCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        PreferenceUtils.putBoolean("open_push", SettingActivity.getPushButton(callback.settingActivity).isChecked());
    }
}
