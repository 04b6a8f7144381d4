/*
 * Click listener that hands the CreateActivity it was built with to CreateActivity.confirmDiscard
 * and keeps no other state.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateCancelClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateCancelClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.confirmDiscard(activity);
	}
}
