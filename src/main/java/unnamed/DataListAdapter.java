/*
 * Base list adapter: count and items come from the data list, and each row's id is simply its
 * position.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list of models held in data.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
	protected ArrayList<T> data;

	public ArrayList<T> getData() {
		return data;
	}

	public void setData(ArrayList<T> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows rather than failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
