/*
 * Broadcast receiver built with a CreateActivity; onReceive only evaluates whether the intent's
 * action equals com.cloud.habit.ACTION_FRIEND_ADD.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateFriendAddReceiver extends BroadcastReceiver {
	final CreateActivity activity;
	
	public CreateFriendAddReceiver(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		"com.cloud.habit.ACTION_FRIEND_ADD".equals(intent.getAction());
	}
}
