/*
 * Starts type selection for a result with request code 1005; the home view's context must be an
 * Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.TypeActivity;

final class TypeClickListener implements View.OnClickListener{
	final HomeView home;
	TypeClickListener(HomeView home){
		this.home = home;
	}
	
	@Override
	public final void onClick(View v) {
		Activity activity = (Activity)home.mContext;
		Intent intent = new Intent(activity, TypeActivity.class); 
		activity.startActivityForResult(intent, 1005);
	}
}
