/*
 * Broadcast receiver that keeps a habit record header in step with follow changes made elsewhere,
 * matching the broadcast's serialized habit to the header's habit by id.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.view.record.ListHeader;

public final class FollowStatusReceiver extends BroadcastReceiver {
    final ListHeader header;

    public FollowStatusReceiver(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Habit entity = (Habit) intent.getSerializableExtra("entity");
            // Broadcasts about other habits are ignored; a missing entity extra throws when its id
            // is read and is caught below.
            if (entity.id.equals(header.data.id)) {
                // The unfollow action sets status 0 and calls removeFollow; any other action is
                // treated as a follow, setting status 1 and calling addFollow before the redraw.
                if ("com.cloud.habit.ACTION_HABIT_UNFOLLOW".equals(action)) {
                    header.data.followstatus = 0;
                    header.data.removeFollow();
                    header.refresh();

                } else {
                    header.data.followstatus = 1;
                    header.data.addFollow();
                    header.refresh();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
