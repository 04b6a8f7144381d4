/*
 * Finishes the user info screen it holds when the view is clicked. Nothing is passed back through
 * setResult, and the view is ignored.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.UserInfoActivity;

/**
 * 个人信息页面点击事件监听
 */
public final class UserInfoCloseListener implements View.OnClickListener
{
    final UserInfoActivity userInfoActivity;

    public UserInfoCloseListener(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onClick(View view)
    {
        userInfoActivity.finish();
    }
}
