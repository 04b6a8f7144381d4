package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreatePeriodDayClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreatePeriodDayClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Refreshes the repeat details display whenever the toggle is clicked.
	 */
	@Override
	public final void onClick(View v) {
		CreateActivity.openPeriodDay(activity);
	}
}
