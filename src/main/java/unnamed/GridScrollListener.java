/*
 * Scroll listener for the grid view. It pauses the shared data manager during a fling, loads the
 * next page when scrolling stops on the last item, and forwards every event to the grid's own
 * scroll listener if one is set.
 */
package unnamed;

import android.widget.AbsListView;

import com.cloud.habit.widget.adapterview.MGridView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	final MGridView gridView;

	public GridScrollListener(MGridView mGridView) {
		this.gridView = mGridView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (gridView.scrollListener != null) {
			gridView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 快速滑动时暂停
		if (scrollState == SCROLL_STATE_FLING) {
			DataManager.getInstance().setPaused(true);
		} else {
			DataManager.getInstance().setPaused(false);
		}
		// 加载更多
		if ((scrollState == SCROLL_STATE_IDLE)
				&& gridView.isFooterEnabled()
				&& (!gridView.loading)
				&& (!gridView.noMore)
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// The next page loads only when scrolling is idle, the footer is on, no load is
			// running, more data remains and the last position is visible; for example, with 40
			// items, only when the last visible position is 39.
			gridView.refresh();
		}
		if (gridView.scrollListener != null) {
			gridView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
