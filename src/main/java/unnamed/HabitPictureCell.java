package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit whose latest record holds a picture.
 */
public final class HabitPictureCell extends HabitCell {

	public HabitPictureCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_typehabit_listitem_three;
	}
}
