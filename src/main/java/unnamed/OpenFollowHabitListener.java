/*
 * Click handler for the personal info header that calls the header class's static navigate method
 * with this header and the FollowHabitActivity class.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowHabitActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenFollowHabitListener implements View.OnClickListener {
    final ListHeader header;

    public OpenFollowHabitListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, com.cloud.habit.app.activity.user.FollowHabitActivity.class);
    }
}
