/*
 * One of three listeners for the pt, jl and cf mode icons; each click rewrites all three tags and
 * images, so only the last choice stays selected.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreatePtModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreatePtModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Selects pt mode: only its icon keeps a non-null tag, and the monitor and money rows are
	 * hidden.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.getImgPt(activity).setTag(true);
		CreateActivity.getImgJl(activity).setTag(null);
		CreateActivity.getImgCf(activity).setTag(null);
		CreateActivity.getImgPt(activity).setImageResource(R.drawable.mode_pt_check);
		CreateActivity.getImgJl(activity).setImageResource(R.drawable.mode_jl_uncheck);
		CreateActivity.getImgCf(activity).setImageResource(R.drawable.mode_cf_uncheck);
		// Jl mode shows these two rows again, so they follow whichever of the two was chosen last.
		CreateActivity.getLlMonitor(activity).setVisibility(View.GONE);
		CreateActivity.getLlMoney(activity).setVisibility(View.GONE);
	}
}
