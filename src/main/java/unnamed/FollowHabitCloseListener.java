/*
 * Click handler that finishes the FollowHabitActivity given at construction, letting the attached
 * view close that screen on click.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowHabitActivity;

public final class FollowHabitCloseListener implements View.OnClickListener {

    final FollowHabitActivity activity;

    public FollowHabitCloseListener(FollowHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
