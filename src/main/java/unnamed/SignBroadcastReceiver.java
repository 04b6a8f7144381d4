/*
 * Refreshes the home habit list when a sign broadcast arrives; other actions are ignored, and any
 * exception during the refresh is only logged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SignBroadcastReceiver extends BroadcastReceiver {
	
	final HomeView home;
	
	SignBroadcastReceiver(HomeView home){
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent){
		try {
			String action = intent.getAction();
			if("com.cloud.habit.ACTION_HABIT_SIGN".equals(action)){
				home.lstdata.refresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
