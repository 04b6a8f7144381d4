/*
 * Click listener that passes its CreateActivity to CreateActivity.submit.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateSubmitClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateSubmitClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.submit(activity);
	}
}
