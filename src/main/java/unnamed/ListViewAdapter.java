/*
 * Item adapter for the list view. For each row the view receives the position and the item there,
 * then picks the view type and builds the row.
 */
package unnamed;

import android.content.Context;

import com.cloud.habit.widget.adapterview.MListView;

/**
 * List adapter that defers its swipe menu, view types and item creation to the owning MListView.
 */
public final class ListViewAdapter extends ItemAdapter {
	final MListView listView;

	public ListViewAdapter(MListView mListView, Context context) {
		super(context);
		this.listView = mListView;
	}

	@Override
	protected final boolean isSwipeEnabled() {
		return listView.isSwipeEnabled();
	}

	@Override
	protected final PositionedItem createMenuItem() {
		return listView.getMenuCreator();
	}

	@Override
	public final int getViewTypeCount() {
		return listView.getViewTypeCount();
	}

	@Override
	public final int getItemViewType(int position) {
		return listView.getItemViewType(position, getItem(position));
	}

	@Override
	protected final PositionedItem createItem(int position) {
		// The view type is worked out again through getItemViewType, so the row built matches the
		// type reported for that position.
		return listView.createItem(position, getItem(position), getItemViewType(position));
	}
}
