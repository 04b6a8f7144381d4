package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

/**
 * Weekday choice is separate from the period picker that CreatePeriodClickListener opens.
 */
public final class CreatePeriodDayClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreatePeriodDayClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Opens the picker of the weekdays to sign in on.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.openPeriodDay(activity);
	}
}
