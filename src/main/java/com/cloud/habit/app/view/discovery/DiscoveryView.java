package com.cloud.habit.app.view.discovery;

import android.content.Context;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabView;

import unnamed.Habit;

/**
 * Discovery tab of the main screen: hot (0) and followed (1) habit lists under its tab bar.
 */
public class DiscoveryView extends ClickedTabView {
	private Habit.HabitSort sort = Habit.HabitSort.newest;

	public DiscoveryView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_main_discovery;
	}

	@Override
	public View createTabView(int i) {
		ListView list = new ListView(mContext);
		list.filter = i == 0 ? Habit.HabitFilter.hot : Habit.HabitFilter.follow;
		list.sort = sort;
		return list;
	}

	/**
	 * Reloads the list of the current tab.
	 */
	public final void refresh() {
		if (tabViews != null && currentTab >= 0 && tabViews[currentTab] != null) {
			((ListView) tabViews[currentTab]).refresh();
		}
	}

	/**
	 * The order applies to every list; the current one reloads.
	 */
	public final void setSortOrder(Habit.HabitSort sort) {
		this.sort = sort;
		for (View v : tabViews) {
			if (v != null) ((ListView) v).setSortOrder(sort);
		}
		refresh();
	}

	public static void navigateTo(DiscoveryView view, Class<?> cls) {
		view.startTargetActivity(cls);
	}

	public static Context contextOf(DiscoveryView view) {
		return view.mContext;
	}
}
