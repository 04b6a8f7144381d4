/*
 * Shows a list of period choices. A tap on the background goes to the close listener, and each
 * Button in the content layout gets a select listener carrying a period number derived from its
 * position.
 */
package com.cloud.habit.app.activity.habit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.PeriodCloseListener;
import unnamed.PeriodSelectListener;

/**
 * 周期页面
 */
public class PeriodActivity extends BaseActivity {

	@ViewInject
	protected View vwroot; // 根布局
	@ViewInject
	protected LinearLayout llcontent; // 布局内容

	// 初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_period);
	}

	// 初始化监听
	@Override
	protected final void initListeners() {
		super.initListeners();
		vwroot.setOnClickListener(new PeriodCloseListener(this)); // 关闭按钮
		for (int i = 0; i < llcontent.getChildCount(); i++) {
			View v = llcontent.getChildAt(i);
			if (v instanceof Button) {
				((Button) v).setOnClickListener(new PeriodSelectListener(this, i / 2 + 1));// 选择周期
			}
		}
	}
}
