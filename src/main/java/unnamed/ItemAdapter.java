package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows are PositionedItem views from createItem, bound to the model at each
 * position. When isSwipeEnabled is true each row is put in a SlidingLayout beside the swipe
 * menu from createMenuItem.
 */
public abstract class ItemAdapter<T> extends DataListAdapter<T> {
	protected Context context;

	public ItemAdapter(Context context) {
		this.context = context;
	}

	protected abstract PositionedItem createItem(int position);

	protected boolean isSwipeEnabled() {
		return false;
	}

	protected PositionedItem createMenuItem() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PositionedItem<T> item = (PositionedItem<T>) convertView;
		if (item == null) {
			item = createItem(position);
			if (isSwipeEnabled()) {
				SlidingLayout<T> sliding = new SlidingLayout<T>((View) item, (View) createMenuItem(), null, null);
				sliding.swipeEnabled = true;
				item = sliding;
			}
		}
		item.setPosition(position);
		item.bind(getItem(position));
		return (View) item;
	}
}
