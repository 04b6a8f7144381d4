/*
 * Receives the push service's result for a push toggle and posts the follow-up work to the
 * settings screen's handler. The switch and the stored setting are then updated on that handler's
 * thread. A failure also carries the error code.
 */
package unnamed;

import com.cloud.habit.app.activity.user.SettingActivity;
import com.tencent.android.tpush.XGIOperateCallback;

public final class PushToggleCallback implements XGIOperateCallback
{
    final SettingActivity settingActivity;

    public PushToggleCallback(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onFail(Object obj, int errorCode, String msg)
    {
        SettingActivity.getHandler(settingActivity).post(new unnamed.PushToggleFailRunnable(this, errorCode));
    }

    @Override
    public final void onSuccess(Object obj, int code)
    {
        SettingActivity.getHandler(settingActivity).post(new unnamed.PushToggleSuccessRunnable(this));
    }
}
