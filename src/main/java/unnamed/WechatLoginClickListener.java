/*
 * Routes a click to LoginActivity.onWechatLogin for the activity this listener was made with.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.LoginActivity;

public final class WechatLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public WechatLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public final void onClick(View arg0) {
		LoginActivity.onWechatLogin(activity);
	}
}
