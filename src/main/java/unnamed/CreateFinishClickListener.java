/*
 * Click listener that closes its CreateActivity with finish(), without setting a result or asking
 * for confirmation.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

public final class CreateFinishClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateFinishClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
