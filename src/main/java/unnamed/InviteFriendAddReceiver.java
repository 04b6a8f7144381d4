/*
 * Broadcast receiver that refreshes the InviteActivity's list view when the friend-added action
 * arrives, and ignores any other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.activity.habit.InviteActivity;

/** 好友添加监听器 **/
public final class InviteFriendAddReceiver extends BroadcastReceiver {

    final InviteActivity activity;

    public InviteFriendAddReceiver(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // With the constant first, a null action fails the check instead of throwing.
        if("com.cloud.habit.ACTION_FRIEND_ADD".equals(action)) {
            // 添加好友成功后，刷新好友列表
            InviteActivity.getListView(activity).refresh();
        }
    }
}
