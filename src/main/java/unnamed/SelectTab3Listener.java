package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 3.
 */
public final class SelectTab3Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab3Listener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 3);
    }
}
