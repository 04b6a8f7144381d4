/*
 * Click listener that closes its SortActivity with finish(), without going through finishWithSort.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.SortActivity;

public final class SortFinishClickListener implements View.OnClickListener {
	final SortActivity activity;
	public SortFinishClickListener(SortActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
