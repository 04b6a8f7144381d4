/*
 * Score log screen for logged-in users: it shows the activity_scorelog layout and closes when the
 * left title button is tapped.
 */
package com.cloud.habit.app.activity.wallet;

import android.os.Bundle;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

/**
 * 积分日志
 */
public class ScoreLogActivity extends BaseActivity {
	
	@ViewInject
	public TitleBar titlebar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scorelog);
	}

	@Override
	public boolean requiresLogin() {
		// Tells the base class that this screen needs a logged-in user.
		return true;
	}

	@Override
	public void initListeners() {
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreLogActivity.this.finish();
			}
		});
	}
}
