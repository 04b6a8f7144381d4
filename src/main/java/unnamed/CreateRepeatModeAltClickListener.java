package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateRepeatModeAltClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateRepeatModeAltClickListener(CreateActivity activity) {
		this.activity = activity;
	} 

	/**
	 * Selects jl mode: only its icon keeps a non-null tag, and the period panel and hint are
	 * shown.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.getPtModeIcon(activity).setTag(null);
		CreateActivity.getJlModeIcon(activity).setTag(true);
		CreateActivity.getCfModeIcon(activity).setTag(null);
		CreateActivity.getPtModeIcon(activity).setImageResource(R.drawable.mode_pt_uncheck);
		CreateActivity.getJlModeIcon(activity).setImageResource(R.drawable.mode_jl_check);
		CreateActivity.getCfModeIcon(activity).setImageResource(R.drawable.mode_cf_uncheck);
		CreateActivity.getPeriodPanel(activity).setVisibility(View.VISIBLE);
		CreateActivity.getPeriodHint(activity).setVisibility(View.VISIBLE);
	}
}
