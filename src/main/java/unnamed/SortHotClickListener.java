/*
 * Click listener that finishes its SortActivity through finishWithSort with Habit.HabitSort.hot.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.discovery.SortActivity;

public final class SortHotClickListener implements View.OnClickListener {
	final SortActivity activity;
	
	public SortHotClickListener(SortActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finishWithSort(Habit.HabitSort.hot);
	}
}
