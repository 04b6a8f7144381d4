/*
 * Opens the profile of the user who owns the habit shown in a record list header, starting the
 * activity from the header's host context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;
import com.cloud.habit.app.view.record.ListHeader;

public final class HabitUserClickListener implements View.OnClickListener {
    final ListHeader header;

    public HabitUserClickListener(ListHeader listHeader) {
        header = listHeader;
    }

    public final void onClick(View view) {
        // No profile opens when userid is empty or exactly "0"; in both cases the tap is dropped
        // without feedback.
        if(!StringUtils.isEmpty(header.data.userid)
                && !header.data.userid.contentEquals("0")) {
            Intent intent = new Intent(ListHeader.hostContextOf(header), UserInfoActivity.class);
            intent.putExtra("id", header.data.userid);
            ListHeader.hostContextOf(header).startActivity(intent);
        }
        return;
    }
}
