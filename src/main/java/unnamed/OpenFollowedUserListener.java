/*
 * Click handler for the personal info header that passes this header and FollowedUserActivity to
 * the header class's static navigate method.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowedUserActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenFollowedUserListener implements View.OnClickListener {
    final ListHeader header;

    public OpenFollowedUserListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, FollowedUserActivity.class);
        return;
    }
}
