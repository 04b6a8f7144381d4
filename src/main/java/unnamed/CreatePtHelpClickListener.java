/*
 * Click listener that asks CreateActivity.openHelp to show the mode_pt_help drawable; the cf and
 * jl help listeners differ only in the drawable.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreatePtHelpClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreatePtHelpClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.openHelp(activity, R.drawable.mode_pt_help);
	}
}
