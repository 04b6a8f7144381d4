/*
 * Reports a failed push toggle with a toast that includes the error code, then inverts the push
 * switch.
 */
package unnamed;

import com.cloud.habit.app.activity.user.SettingActivity;

final class PushToggleFailRunnable implements Runnable
{
    final unnamed.PushToggleCallback callback;
    private final int errorCode;

    PushToggleFailRunnable(unnamed.PushToggleCallback callback, int errorCode)
    {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // The prefix is picked from the switch state before the last line inverts it. Reversing
        // those steps would pick the other prefix.
        if (SettingActivity.getPushButton(callback.settingActivity).isChecked())
        {
            stringbuilder.append("\u6253\u5F00");
        } else
        {
            stringbuilder.append("\u63A8\u9001");
        }
        stringbuilder.append("\u5931\u8D25, \u9519\u8BEF\u7801:").append(errorCode);
        SettingActivity.showToast(stringbuilder.toString());
        // Nothing is written to preferences on this path.
        SettingActivity.getPushButton(callback.settingActivity).setChecked(!SettingActivity.getPushButton(callback.settingActivity).isChecked());
    }
}
