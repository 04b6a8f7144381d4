/*
 * Gives SwitchTabBar the activity's uvsearchcontainer as its pager, reading the field again on
 * every getPager call.
 */
package unnamed;

import com.cloud.habit.app.activity.discovery.SearchActivity;
import com.cloud.habit.widget.switchtab.SwitchTabBar;

public final class SearchTabContainerProvider implements SwitchTabBar.PagerProvider {
	final SearchActivity activity;
	
	public SearchTabContainerProvider(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final PagerController getPager() {
		return activity.uvsearchcontainer;
	}
}
