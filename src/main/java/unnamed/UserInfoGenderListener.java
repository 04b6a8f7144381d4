/*
 * Opens GenderActivity from the user info screen through the static openActivityForResult helper,
 * unlike the nickname listener, which uses openActivity.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.GenderActivity;
import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class UserInfoGenderListener implements View.OnClickListener
{
    final UserInfoActivity userInfoActivity;

    public UserInfoGenderListener(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onClick(View view)
    {
        UserInfoActivity.openActivityForResult(userInfoActivity, GenderActivity.class);
    }
}
