/*
 * Click handler for the personal info header that calls the header class's static navigate method
 * with this header and the MonitorHabitActivity class.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.MonitorHabitActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenMonitorHabitListener implements View.OnClickListener {
    final ListHeader header;

    public OpenMonitorHabitListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, com.cloud.habit.app.activity.user.MonitorHabitActivity.class);
    }
}
