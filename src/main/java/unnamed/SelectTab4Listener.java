package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 4.
 */
public final class SelectTab4Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab4Listener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 4);
    }
}
