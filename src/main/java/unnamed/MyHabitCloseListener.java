/*
 * Click handler that finishes the MyHabitActivity given at construction, letting the attached view
 * close that screen on click.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.MyHabitActivity;

public final class MyHabitCloseListener implements View.OnClickListener {

    final MyHabitActivity activity;

    public MyHabitCloseListener(MyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
