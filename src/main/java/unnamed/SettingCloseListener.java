/*
 * Finishes the settings screen it holds on any click. No result is set and the clicked view is not
 * inspected.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.SettingActivity;

/**
 * 设置页面点击事件监听
 */
public final class SettingCloseListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingCloseListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        settingActivity.finish();
    }
}
