/*
 * Click listener that asks CreateActivity.openHelp to show the mode_jl_help drawable; the cf and
 * pt help listeners differ only in the drawable.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateJlHelpClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateJlHelpClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.openHelp(activity, R.drawable.mode_jl_help);
	}
}
