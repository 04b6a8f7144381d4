package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit whose latest record holds neither a word nor a picture.
 */
public final class HabitEmptyRecordCell extends HabitCell {

	public HabitEmptyRecordCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		// This layout alone decides which optional cell views get filled.
		return R.layout.view_typehabit_listitem_four;
	}
}
