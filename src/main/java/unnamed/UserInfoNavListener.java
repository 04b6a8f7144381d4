/*
 * Title bar info button handler that asks the main user view to start the user UserInfoActivity
 * through startTargetActivity.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.UserInfoActivity;

final class UserInfoNavListener implements View.OnClickListener {
    final MainUserView owner;

    UserInfoNavListener(MainUserView userView) {
        owner = userView;
    }

    public final void onClick(View view) {
        owner.startTargetActivity(UserInfoActivity.class);
    }
}
