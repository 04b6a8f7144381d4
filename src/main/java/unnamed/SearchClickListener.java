/*
 * A click opens SearchActivity through DiscoveryView.navigateTo, passing the view and the target
 * class.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.SearchActivity;
import com.cloud.habit.app.view.discovery.DiscoveryView;

public final class SearchClickListener implements View.OnClickListener {
	final DiscoveryView view;

	public SearchClickListener(DiscoveryView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View paramView) {
		DiscoveryView.navigateTo(this.view, SearchActivity.class);
	}
}
