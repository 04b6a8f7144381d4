/*
 * Grid adapter with a single view type that asks the owning grid view for a new item at every
 * position; the position itself is not used.
 */
package unnamed;

import android.content.Context;

import com.cloud.habit.widget.adapterview.MGridView;

public final class GridAdapter extends ItemAdapter {

	final MGridView gridView;

	public GridAdapter(MGridView mGridView, Context context) {
		super(context);
		this.gridView = mGridView;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	protected final PositionedItem createItem(int position) {
		return gridView.newItem();
	}

}
