package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.LoginActivity;
import com.cloud.habit.app.activity.user.RobotActivity;

/**
 * Long press on the logo opens the robot account list; the picked account comes back as 1009.
 */
public final class LogoLongClickListener implements View.OnLongClickListener {
	final LoginActivity activity;

	public LogoLongClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public final boolean onLongClick(View view) {
		activity.startActivityForResult(new Intent(activity, RobotActivity.class), 1009);
		return true;
	}
}
