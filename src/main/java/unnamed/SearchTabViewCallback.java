/*
 * Supplies SwitchTabView with the search screen's tab contents and the activity's uvsearchbar as
 * the tab bar; bindTabView does nothing.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.SearchActivity;
import com.cloud.habit.widget.switchtab.SwitchTabView;

public final class SearchTabViewCallback implements SwitchTabView.TabAction {
	final SearchActivity activity;
	
	public SearchTabViewCallback(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final View[] getTabContents() {
		// Each call builds new habit and user list views, stores them in the activity and returns
		// them in that order, habit at index 0 and user at 1. A later call replaces the stored
		// views.
		SearchActivity.setHabitListView(activity, new com.cloud.habit.app.view.search.habit.ListView(activity));
		SearchActivity.setUserListView(activity, new com.cloud.habit.app.view.search.user.ListView(activity));
		return new View[] { SearchActivity.getHabitListView(activity), SearchActivity.getUserListView(activity) };
	}
	
	@Override
	public final void bindTabView(int index, View tabview) {
	}

	@Override
	public final TabController getTabBar() {
		return activity.uvsearchbar;
	}
}
