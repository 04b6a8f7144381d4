package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 1.
 */
public final class SelectTab1Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab1Listener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 1);
    }
}
