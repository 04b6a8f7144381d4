/*
 * Broadcast receiver that finishes QrcodeActivity once the friend-added action arrives, and leaves
 * the page open for any other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.activity.habit.QrcodeActivity;

/** 添加好友成功消息广播接收器 **/
public final class QrcodeFriendAddReceiver extends BroadcastReceiver {

    final QrcodeActivity activity;

    public QrcodeFriendAddReceiver(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // With the constant first, a null action simply fails the check.
        if("com.cloud.habit.ACTION_FRIEND_ADD".equals(action)) {
            // 添加好友成功后，关闭页面
            activity.finish();
        }
    }
}
