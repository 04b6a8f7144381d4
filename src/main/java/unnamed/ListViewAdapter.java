package unnamed;

import android.content.Context;

import com.cloud.habit.widget.adapterview.MListView;

/**
 * List adapter that defers its loading row, view types and item creation to the owning MListView.
 */
public final class ListViewAdapter extends ItemAdapter {
	final MListView listView;

	public ListViewAdapter(MListView mListView, Context context) {
		super(context);
		this.listView = mListView;
	}

	@Override
	protected final boolean showLoadingItem() {
		// Whether a loading row is shown follows the list's loading flag.
		return MListView.getLoadingFlag(listView);
	}

	@Override
	protected final PositionedItem createLoadingItem() {
		return MListView.getItemCreator(listView);
	}

	@Override
	public final int getViewTypeCount() {
		// This must match the types newItem can produce, or view recycling breaks.
		return listView.getViewTypeCount();
	}

	@Override
	public final int getItemViewType(int position) {
		return listView.getItemViewType(position, getItem(position));
	}

	@Override
	protected final PositionedItem createItem(int position) {
		return listView.createItem(position, getItem(position), getItemViewType(position));
	}
}
