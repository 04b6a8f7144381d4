/*
 * Opens the profile of the monitor attached to the habit shown in a record list header.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;
import com.cloud.habit.app.view.record.ListHeader;

public final class MonitorUserClickListener implements View.OnClickListener {
    final ListHeader header;

    public MonitorUserClickListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        // An empty monitorid or the exact value "0" starts no activity and the tap is dropped.
        if(!StringUtils.isEmpty(header.data.monitorid)
                && !header.data.monitorid.contentEquals("0")) {
            Intent intent = new Intent(ListHeader.hostContextOf(header), UserInfoActivity.class);
            // The profile screen receives the monitor's id under the same "id" key used for
            // owners.
            intent.putExtra("id", header.data.monitorid);
            ListHeader.hostContextOf(header).startActivity(intent);
        }
        return;
    }
}
