package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 0.
 */
public final class SelectTab0Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab0Listener(ListHeader listHeader) {
        header = listHeader;
    }

    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 0);
    }
}
