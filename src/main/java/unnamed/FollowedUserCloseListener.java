/*
 * Click handler that finishes the FollowedUserActivity given at construction, so clicking the
 * attached view closes that screen immediately.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowedUserActivity;

public final class FollowedUserCloseListener implements View.OnClickListener {

    final FollowedUserActivity activity;

    public FollowedUserCloseListener(FollowedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
