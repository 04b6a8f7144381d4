/*
 * Opens SortActivity for a result under request code 1008 from the discovery view's context, which
 * must be an Activity or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.SortActivity;
import com.cloud.habit.app.view.discovery.DiscoveryView;

public final class SortClickListener implements View.OnClickListener {
	final DiscoveryView view;
	
	public SortClickListener(DiscoveryView view){
		this.view = view;
	}

	@Override
	public final void onClick(View paramView) {
		Activity localActivity = (Activity) DiscoveryView.contextOf(this.view);
		Intent localIntent = new Intent(localActivity, SortActivity.class);
		localActivity.startActivityForResult(localIntent, 1008);
	}
}
