/*
 * Selects the weekday check-in mode: the weekday icon gets a non-null tag and the checked image,
 * and the day and week icons are cleared.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateWeekdayModeClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateWeekdayModeClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.getImgDay(activity).setTag(null);//每日打卡
		CreateActivity.getImgWeek(activity).setTag(null);//每周打卡
		CreateActivity.getImgWeekday(activity).setTag(true);
		CreateActivity.getImgDay(activity).setImageResource(R.drawable.mode_day_uncheck);
		CreateActivity.getImgWeek(activity).setImageResource(R.drawable.mode_week_uncheck);
		CreateActivity.getImgWeekday(activity).setImageResource(R.drawable.mode_weekday_check);
		// The picker opens after the tags and images change, so the weekday icon already shows as
		// selected while the user picks days.
		CreateActivity.openPeriodDay(activity);
	}
}
