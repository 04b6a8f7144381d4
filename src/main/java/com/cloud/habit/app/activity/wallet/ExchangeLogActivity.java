/*
 * Two-tab screen of exchange records, with coin exchanges in tab 0 and score exchanges in tab 1.
 * It gives the tabbed base class the tab count, a view for each tab, and the ids of the container
 * and the tab bar.
 */
package com.cloud.habit.app.activity.wallet;

import android.os.Bundle;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseClickedTabActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

/**
 * 兑换日志：包括云币兑换记录和积分兑换记录
 */
public class ExchangeLogActivity extends BaseClickedTabActivity {

	@ViewInject
	public TitleBar titlebar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchangelog);
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	public void initListeners() {
		super.initListeners();
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExchangeLogActivity.this.finish();
			}
		});
	}

	@Override
	public View createTabView(int index) {
		// An index other than 0 or 1 falls through and returns null, so the cases here must cover
		// every index below getTabCount.
		View view = null;
		switch (index) {
		case 0:// 云币兑换
			view = new com.cloud.habit.app.view.exchangelog.coin.ListView(this);
			break;
		case 1:// 积分兑换
			view = new com.cloud.habit.app.view.exchangelog.score.ListView(this);
			break;
		}
		return view;
	}

	@Override
	public int getContainerId() {
		return R.id.uvcontainer;
	}

	@Override
	public int getTabBarId() {
		return R.id.uvtabbar;
	}

	@Override
	public int getTabCount() {
		// Must match the number of cases in createTabView.
		return 2;
	}
}
