/*
 * Opens the help screen from the home title bar's left button through
 * HomeView.startTargetActivity.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.more.HelpActivity;

final class HelpClickListener implements View.OnClickListener{
	final HomeView home;
	HelpClickListener(HomeView home){
		this.home = home;
	}
	
	@Override
	public final void onClick(View v) {
		home.startTargetActivity(HelpActivity.class);
	}
}
