/*
 * Lists the check-in records of one habit, passed in as the "entity" extra. initData uses that
 * habit for the title and the list, and shows the share icon only when the current account owns
 * the habit. The static helpers expose the habit and the ownership check to the separate listener
 * classes.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.record.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Account;
import unnamed.Habit;
import unnamed.RecordListCloseListener;
import unnamed.RecordListShareListener;

/**
 * 打卡列表页面
 */
public class RecordListActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	private Habit habit;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new RecordListCloseListener(this)); // 关闭按钮
		titlebar.setRightClickListener(new RecordListShareListener(this)); // 分享按钮
	}

	// 初始化数据
	@Override
	protected final void initData() {
		super.initData();
		// Uses the habit set in handleIntent, so that extra must be present before this runs.
		titlebar.setTitle(habit.name);
		lstdata.setHabit(habit);
		if (isOwner()) { // 是否是所属者
			titlebar.setRightIcon(R.drawable.bar_share);
		}
	}

	// 传递过来参数
	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		habit = (Habit) intent.getSerializableExtra("entity");
	}

	// 页面初始化操作
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordlist);
	}

	// 判断是否是所属者
	public static boolean checkOwner(RecordListActivity activity) {
		return activity.isOwner();
	}

	// 判断是否是所属者
	private boolean isOwner() {
		// Ownership is an equals check of the account id against the habit's userid.
		return Account.get().id.equals(habit.userid);
	}

	// 获取打卡习惯
	public static Habit getHabit(RecordListActivity activity) {
		return activity.habit;
	}
}
