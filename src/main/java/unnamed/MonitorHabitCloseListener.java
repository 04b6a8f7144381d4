/*
 * Click handler that finishes the MonitorHabitActivity given at construction, so clicking the
 * attached view closes that screen immediately.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.MonitorHabitActivity;

public final class MonitorHabitCloseListener implements View.OnClickListener {

    final MonitorHabitActivity activity;

    public MonitorHabitCloseListener(MonitorHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
