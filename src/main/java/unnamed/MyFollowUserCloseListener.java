/*
 * Click handler that finishes the FollowUserActivity given at construction, letting the attached
 * view close that screen on click.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowUserActivity;

public final class MyFollowUserCloseListener implements View.OnClickListener {

    final FollowUserActivity activity;

    public MyFollowUserCloseListener(FollowUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
