package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

/**
 * Opens the profile of the follower in avatar slot 6.
 */
public final class FollowerAvatar6ClickListener implements View.OnClickListener {
    final ListHeader header;

    public FollowerAvatar6ClickListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        // Index 6 is fixed in this class and has to match the avatar view this listener is set on.
        ListHeader.openFollowedUser(header, 6);
    }
}
