package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateWeekModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateWeekModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Selects weekly mode: only its icon keeps a non-null tag, and the weekday panel is hidden.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.getDayModeIcon(activity).setTag(null);//每日打卡
		CreateActivity.getWeekModeIcon(activity).setTag(true);//每周打卡
		CreateActivity.getWeekdayModeIcon(activity).setTag(null);
		CreateActivity.getWeekdayPanel(activity).setVisibility(View.GONE);
		CreateActivity.getDayModeIcon(activity).setImageResource(R.drawable.mode_day_uncheck);
		CreateActivity.getWeekModeIcon(activity).setImageResource(R.drawable.mode_week_check);
		CreateActivity.getWeekdayModeIcon(activity).setImageResource(R.drawable.mode_weekday_uncheck);
	}
}
