package unnamed;

import android.content.Context;

import com.cloud.habit.R;

/**
 * Cell of a habit whose latest record holds a word and a picture.
 */
public final class HabitWordPictureCell extends HabitCell {

	public HabitWordPictureCell(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_typehabit_listitem_one;
	}
}
