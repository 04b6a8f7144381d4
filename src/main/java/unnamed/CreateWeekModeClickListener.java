/*
 * Selects the weekly check-in mode on the create screen: the week icon gets a non-null tag and the
 * checked image, and the day and weekday icons are cleared.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateWeekModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateWeekModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.getImgDay(activity).setTag(null);//每日打卡
		CreateActivity.getImgWeek(activity).setTag(true);//每周打卡
		CreateActivity.getImgWeekday(activity).setTag(null);
		// The weekday row is hidden here as in day mode; weekday mode leaves this visibility as it
		// is and opens the weekday picker instead.
		CreateActivity.getLlWeekday(activity).setVisibility(View.GONE);
		CreateActivity.getImgDay(activity).setImageResource(R.drawable.mode_day_uncheck);
		CreateActivity.getImgWeek(activity).setImageResource(R.drawable.mode_week_check);
		CreateActivity.getImgWeekday(activity).setImageResource(R.drawable.mode_weekday_uncheck);
	}
}
