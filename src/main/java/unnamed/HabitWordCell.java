package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit whose latest record holds a word.
 */
public final class HabitWordCell extends HabitCell {

	public HabitWordCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_typehabit_listitem_two;
	}
}
