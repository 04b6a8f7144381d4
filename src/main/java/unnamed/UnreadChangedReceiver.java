/*
 * Refreshes the main tab bar's unread dot on the unread-changed broadcast; other actions are
 * ignored, and a null action does not throw.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.view.MainTabBar;

public final class UnreadChangedReceiver extends BroadcastReceiver {
    final MainTabBar bar;
    public UnreadChangedReceiver(MainTabBar bar) {
        this.bar = bar;
    }
    
    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if ("com.cloud.habit.ACTION_UNREAD_CHANGED"
                .equals(paramIntent.getAction())) {
            bar.refreshUnreadDot();
        }

    }
}
