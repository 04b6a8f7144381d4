package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit whose latest record holds a word.
 */
public final class HabitTypeTwoCell extends HabitCell {

	public HabitTypeTwoCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_typehabit_listitem_two;
	}
}
