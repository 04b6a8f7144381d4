/*
 * Each click hands the held settings screen and FeedbackActivity.class to the static
 * SettingActivity.launch. The same helper opens the about page, and the login screen after logout.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FeedbackActivity;
import com.cloud.habit.app.activity.user.SettingActivity;

/**
 * Opens the feedback page through the settings activity's launch helper.
 */
public final class SettingFeedbackListener implements View.OnClickListener
{
    final SettingActivity settingActivity;

    public SettingFeedbackListener(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingActivity.launch(settingActivity, FeedbackActivity.class);
    }
}
