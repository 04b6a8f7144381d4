package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 2.
 */
public final class SelectTab2Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab2Listener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 2);
    }
}
