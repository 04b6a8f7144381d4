/*
 * Refreshes the discovery tab bar's unread dot when the unread-changed broadcast arrives; any
 * other action received is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.view.discovery.DiscoveryTabBar;

public final class DiscoveryUnreadReceiver extends BroadcastReceiver {
    final DiscoveryTabBar tabBar;
    public DiscoveryUnreadReceiver(DiscoveryTabBar discoveryTabBar) {
        this.tabBar = discoveryTabBar;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        // Calling equals on the constant keeps a null action from throwing.
        if ("com.cloud.habit.ACTION_UNREAD_CHANGED".equals(paramIntent
                .getAction())) {
            tabBar.updateUnreadDot();
        }
    }
}
