/*
 * Click handler for the personal info header that passes this header and FollowUserActivity to the
 * header class's static navigate method.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FollowUserActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenFollowUserListener implements View.OnClickListener {
    final ListHeader header;

    public OpenFollowUserListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, FollowUserActivity.class);
        return;
    }
}
