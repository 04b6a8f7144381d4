/*
 * Handles a tap on the follow button of a habit record header and picks one of three outcomes from
 * the signed-in account and the habit's follow status.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.FollowUserActivity;
import com.cloud.habit.app.view.record.ListHeader;

public final class FollowButtonListener implements View.OnClickListener {
    final ListHeader header;

    public FollowButtonListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        // When the signed-in account's id equals the habit's userid, the tap opens
        // FollowUserActivity with the habit id instead of changing any follow state.
        if(Account.get().id.equals(header.data.userid)) {
            Intent intent = new Intent(ListHeader.hostContextOf(header), FollowUserActivity.class);
            intent.putExtra("id", header.data.id);
            ListHeader.hostContextOf(header).startActivity(intent);
            return;
        }
        // A followstatus of 0 sends a follow at once; any other value first shows a confirmation
        // dialog, and HeaderUnfollowConfirmListener sends the unfollow.
        if(header.data.followstatus == 0) {
            ListHeader.operateHabit(header, header.data, MessageOp.follow);
            return;
        }

        DialogHelper.showConfirmDialog(ListHeader.hostContextOf(header), "确定取消关注吗?", new HeaderUnfollowConfirmListener(this));
        return;
    }
}
