/*
 * Click listener whose only work is calling CreateActivity.openPeriod on its activity; the weekday
 * picker goes through openPeriodDay instead.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

/**
 * Opens the period picker.
 */
public final class CreatePeriodClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreatePeriodClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.openPeriod(activity);
	}
}
