package com.cloud.habit.app.view.discovery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.clickedtab.ClickedTabView;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.Habit;
import unnamed.SearchClickListener;
import unnamed.SortClickListener;

/**
 * Discovery tab of the main screen: hot (0) and followed (1) habit lists and the messages (2)
 * under its tab bar, with the search and sort buttons.
 */
public class DiscoveryView extends ClickedTabView {
	@ViewInject
	private ImageView imgsearch;
	@ViewInject
	private ImageView imgsort;
	private Habit.HabitSort sort = Habit.HabitSort.newest;

	public DiscoveryView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_main_discovery;
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		imgsearch.setOnClickListener(new SearchClickListener(this));
		imgsort.setOnClickListener(new SortClickListener(this));
	}

	@Override
	public View createTabView(int i) {
		// Index 2 is the chat list, not a discovery ListView. It takes no filter or sort, and
		// setSortOrder passes it by.
		if (i == 2) return new com.cloud.habit.app.view.message.chat.ListView(mContext);
		ListView list = new ListView(mContext);
		// Every index other than 0 and 2 gets the follow filter.
		list.filter = i == 0 ? Habit.HabitFilter.hot : Habit.HabitFilter.follow;
		// A tab created later starts with the last order chosen.
		list.sort = sort;
		return list;
	}

	/**
	 * Reloads the list of the current tab.
	 */
	public final void refresh() {
		// Nothing happens before the tabs exist or while no tab is current. Both kinds of tab view
		// created here are LoadingListViews, so the cast holds.
		if (tabViews != null && currentTab >= 0 && tabViews[currentTab] != null) {
			((LoadingListView<?>) tabViews[currentTab]).refresh();
		}
	}

	/**
	 * The order applies to every list; the current one reloads.
	 */
	public final void setSortOrder(Habit.HabitSort sort) {
		this.sort = sort;
		// Tabs not yet created are null and fail instanceof. They take the order in createTabView
		// instead.
		for (View v : tabViews) {
			if (v instanceof ListView) ((ListView) v).setSortOrder(sort);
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
