package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.view.message.chat.SystemItem;

/**
 * Updates the notice row's unread dot when the unread counts change.
 */
public final class SystemUnreadReceiver extends BroadcastReceiver {
	final SystemItem item;

	public SystemUnreadReceiver(SystemItem item) {
		this.item = item;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		item.updateDot();
	}
}
