package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit with no record yet.
 */
public final class HabitDefaultCell extends HabitCell {

	public HabitDefaultCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		// This layout alone decides which optional cell views get filled.
		return R.layout.view_typehabit_listitem;
	}
}
