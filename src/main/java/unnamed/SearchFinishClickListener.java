/*
 * Click listener that closes its SearchActivity with finish().
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.SearchActivity;

public final class SearchFinishClickListener implements View.OnClickListener {
	final SearchActivity activity;
	public SearchFinishClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
