package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the followed-user screen with tab index 5.
 */
public final class SelectTab5Listener implements View.OnClickListener {
    final ListHeader header;

    public SelectTab5Listener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.openFollowedUser(header, 5);
    }
}
