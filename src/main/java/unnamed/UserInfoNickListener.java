/*
 * Opens NickActivity from the user info screen through the static openActivity helper.
 * NickUpdateCallback finishes that screen after a successful save.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.NickActivity;
import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class UserInfoNickListener implements View.OnClickListener
{
    final UserInfoActivity userInfoActivity;

    public UserInfoNickListener(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onClick(View view)
    {
        UserInfoActivity.openActivity(userInfoActivity, NickActivity.class);
    }
}
