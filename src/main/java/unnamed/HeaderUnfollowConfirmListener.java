/*
 * Confirm button handler of the unfollow dialog raised by FollowButtonListener, sending the
 * unfollow operation for that listener's header habit.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.view.record.ListHeader;

final class HeaderUnfollowConfirmListener implements View.OnClickListener {
    final FollowButtonListener owner;

    HeaderUnfollowConfirmListener(FollowButtonListener followListener) {
        owner = followListener;
    }
    public final void onClick(View view) {
        ListHeader.operateHabit(owner.header, owner.header.data, MessageOp.unfollow);
        return;
    }
}
