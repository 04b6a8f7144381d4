/*
 * Click listener that closes its UserInfoActivity with finish().
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

public final class UserInfoFinishClickListener implements View.OnClickListener {
	final UserInfoActivity activity;
	
	public UserInfoFinishClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
