/*
 * Offers day-count choices. A background click goes to the close listener, and each Button child
 * of the content layout reports a number worked out from its child index.
 */
package com.cloud.habit.app.activity.habit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.PeriodDayCloseListener;
import unnamed.PeriodDaySelectListener;

/**
 * 周期天数页面
 */
public class PeriodDayActivity extends BaseActivity {

	// 初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_period_day);
	}

	@ViewInject
	protected View vwroot; // 根布局
	@ViewInject
	protected LinearLayout llcontent; // 内容布局

	@Override
	protected final void initListeners() {
		super.initListeners();
		vwroot.setOnClickListener(new PeriodDayCloseListener(this)); // 关闭按钮
		for (int i = 0; i < llcontent.getChildCount(); i++) {
			View v = llcontent.getChildAt(i);
			if (v instanceof Button) {
				((Button) v).setOnClickListener(new PeriodDaySelectListener(this, i / 2 + 2));
			}
		}
	}
}
