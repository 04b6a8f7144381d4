/*
 * Displays the activity_trade layout and holds no data of its own; its only wiring hands the title
 * bar's left button to TradeCloseListener with this activity.
 */
package com.cloud.habit.app.activity.wallet;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.TradeCloseListener;

public class TradeActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new TradeCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade);
	}
}
