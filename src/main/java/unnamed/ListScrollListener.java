/*
 * Scroll listener for the list view. It pauses the shared data manager during a fling, loads more
 * when scrolling stops at the list's loading edge, and forwards every event to the list's own
 * scroll listener if one is set.
 */
package unnamed;

import android.widget.AbsListView;

import com.cloud.habit.widget.adapterview.MListView;

public final class ListScrollListener implements AbsListView.OnScrollListener {
	final MListView listView;

	public ListScrollListener(MListView mListView) {
		this.listView = mListView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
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
				&& listView.isFooterEnabled()
				&& listView.isAutoLoadEnabled()
				&& (!listView.loading)
				&& (!listView.noMore)
				&& (listView.getListMode() == 1
						? view.getLastVisiblePosition() == view.getCount() - 1
						: view.getFirstVisiblePosition() == 0)) {
			// Auto-load and the footer must both be on. The edge depends on list mode: mode 1
			// loads at the bottom, when the last visible position equals count minus 1, and any
			// other mode loads at the top, when the first visible position is 0.
			listView.refresh();
		}
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
