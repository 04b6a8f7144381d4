/*
 * Screen from activity_robot that holds the robot list under a title bar; its only wiring is the
 * bar's left button, whose listener is given this activity.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.robot.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.RobotCloseListener;

/**
 * Robot account list: a picked row returns its WechatUser as the "entity" extra.
 */
public class RobotActivity extends BaseActivity {
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	@Override
	protected final void initListeners() {
		super.initListeners();
		// RobotCloseListener gets the activity so it can act on it when the left button is tapped.
		titlebar.setLeftClickListener(new RobotCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot);
	}
}
