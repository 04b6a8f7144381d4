/*
 * Click listener that passes InviteActivity.class to CreateActivity.openActivityForResult for the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;
import com.cloud.habit.app.activity.habit.InviteActivity;

public final class CreateInviteClickListener implements View.OnClickListener {
	final CreateActivity activity;
	
	public CreateInviteClickListener(CreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CreateActivity.openActivityForResult(activity, InviteActivity.class);
	}
}
