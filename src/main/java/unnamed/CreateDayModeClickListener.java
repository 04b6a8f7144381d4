/*
 * Selects the daily check-in mode on the create screen. The day icon gets a non-null tag and the
 * checked image, the week and weekday icons are cleared, and the weekday row is hidden.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateDayModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateDayModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Tags hold the selection state: after this click the day icon is the only one of the
		// three with a non-null tag.
		CreateActivity.getImgDay(activity).setTag(true);//每日打卡
		CreateActivity.getImgWeek(activity).setTag(null);//每周打卡
		CreateActivity.getImgWeekday(activity).setTag(null);
		CreateActivity.getLlWeekday(activity).setVisibility(View.GONE);
		CreateActivity.getImgDay(activity).setImageResource(R.drawable.mode_day_check);
		CreateActivity.getImgWeek(activity).setImageResource(R.drawable.mode_week_uncheck);
		CreateActivity.getImgWeekday(activity).setImageResource(R.drawable.mode_weekday_uncheck);
	}
}
