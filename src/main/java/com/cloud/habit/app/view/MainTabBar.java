package com.cloud.habit.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

/**
 * Main screen tab bar: home, discovery and mine.
 */
public class MainTabBar extends ClickedTabBar {
	public MainTabBar(Context context) {
		super(context);
	}

	public MainTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_main_tabbar;
	}

	@Override
	public int[] getTabIds() {
		return new int[] {R.id.tab01, R.id.tab02, R.id.tab03};
	}

	@Override
	public void onTabSelected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_titlebar_bg));
	}

	@Override
	public void onTabUnselected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.main_fg));
	}
}
