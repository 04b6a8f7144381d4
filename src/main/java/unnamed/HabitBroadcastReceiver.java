/*
 * Keeps the discovery ListView in step with follow changes broadcast elsewhere, reading the
 * changed Habit from the "entity" extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class HabitBroadcastReceiver extends BroadcastReceiver {
	
	final com.cloud.habit.app.view.discovery.ListView listView;
	
	public HabitBroadcastReceiver(
			com.cloud.habit.app.view.discovery.ListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onReceive(Context context, Intent intent){
		try {
			String action = intent.getAction();
			// A missing extra or one of the wrong type throws here, and the exception is only
			// logged.
			Habit habit = (Habit)intent.getSerializableExtra("entity");
			// Any action other than the unfollow action is handled as a follow.
			if("com.cloud.habit.ACTION_HABIT_UNFOLLOW".equals(action)){
				listView.onHabitUnfollowed(habit);
			}else{
				listView.onHabitFollowed(habit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
