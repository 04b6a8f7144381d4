package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateRepeatModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateRepeatModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Selects pt mode: only its icon keeps a non-null tag, and the period panel and hint are
	 * hidden.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.getPtModeIcon(activity).setTag(true);
		CreateActivity.getJlModeIcon(activity).setTag(null);
		CreateActivity.getCfModeIcon(activity).setTag(null);
		CreateActivity.getPtModeIcon(activity).setImageResource(R.drawable.mode_pt_check);
		CreateActivity.getJlModeIcon(activity).setImageResource(R.drawable.mode_jl_uncheck);
		CreateActivity.getCfModeIcon(activity).setImageResource(R.drawable.mode_cf_uncheck);
		CreateActivity.getPeriodPanel(activity).setVisibility(View.GONE);
		CreateActivity.getPeriodHint(activity).setVisibility(View.GONE);
	}
}
