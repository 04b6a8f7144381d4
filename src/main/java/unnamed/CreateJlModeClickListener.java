/*
 * One of three listeners for the pt, jl and cf mode icons on the create screen, which keep the
 * selection in the icons' tags and images. CreateMoneyClickListener later reads the jl tag to set
 * its checkwallet extra.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateJlModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateJlModeClickListener(CreateActivity activity) {
		this.activity = activity;
	} 

	/**
	 * Selects jl mode: only its icon keeps a non-null tag, and the monitor and money rows are
	 * shown.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.getImgPt(activity).setTag(null);
		CreateActivity.getImgJl(activity).setTag(true);
		CreateActivity.getImgCf(activity).setTag(null);
		CreateActivity.getImgPt(activity).setImageResource(R.drawable.mode_pt_uncheck);
		CreateActivity.getImgJl(activity).setImageResource(R.drawable.mode_jl_check);
		CreateActivity.getImgCf(activity).setImageResource(R.drawable.mode_cf_uncheck);
		// Pt mode hides these two rows, so switching between pt and jl toggles them.
		CreateActivity.getLlMonitor(activity).setVisibility(View.VISIBLE);
		CreateActivity.getLlMoney(activity).setVisibility(View.VISIBLE);
	}
}
