package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.ItemAdapter;
import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.Request;

/**
 * A loading layout that hosts a pull to refresh list and forwards the list's
 * settings and load callbacks to overridable methods of this class.
 */
public abstract class LoadingPullRefreshListView<T> extends LoadingLayout {

	public PullRefreshListHolder listView;

	public LoadingPullRefreshListView(Context context) {
		super(context);
	}
	
	public LoadingPullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// The loader of the list pages
	public PagedLoader<T> createDataSource() {
		return null;
	}

	public PagedLoader<T> createPresenter() {
		return createDataSource();
	}

	public PositionedItem<T> createCell(int position, T data, int viewType) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public PositionedItem createItemView(int position, Object data, int viewType) {
		return createCell(position, (T) data, viewType);
	}

	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position, T data) {
		return 0;
	}

	public boolean isPullRefreshEnabled() {
		return true;
	}

	public boolean isLoadMoreEnabled() {
		return true;
	}

	public int getPageOffset() {
		return 0;
	}

	public int getDefaultPage() {
		return 1;
	}

	public void onListViewCreated(MListView<T> listView) {
	}

	public ArrayList<T> getListData() {
		return listView != null ? listView.refreshableView.getData() : null;
	}

	/**
	 * listView is set only in createContentView, so calling this before then throws.
	 */
	public void refreshList() {
		listView.refreshableView.loadMore();
	}

	@Override
	public void reload() {
		// loadMore of the old list loads the first page
		listView.refreshableView.loadMore();
	}

	@Override
	public View createContentView() {
		listView = new PullRefreshListHolder(getContext());
		return listView;
	}

	/**
	 * Rows come from createItemView, typed by getItemViewType.
	 */
	public class RowAdapter extends ItemAdapter<T> {

		public RowAdapter(Context context) {
			super(context);
		}

		@Override
		protected PositionedItem createItem(int viewType) {
			return createItemView(0, null, viewType);
		}

		@Override
		public int getViewTypeCount() {
			return LoadingPullRefreshListView.this.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return LoadingPullRefreshListView.this.getItemViewType(position, getItem(position));
		}
	}

	/**
	 * Pull-to-refresh host whose inner list forwards every setting and callback to the enclosing
	 * LoadingPullRefreshListView.
	 */
	public class PullRefreshListHolder extends PullToRefreshListView<T> {

		public PullRefreshListHolder(Context context) {
			super(context);
		}

		public MListView<T> getList() {
			return refreshableView;
		}

		@Override
		public final MListView<T> createListView(Context context, AttributeSet attrs) {
			return createListBody(context, attrs);
		}

		public MListView<T> createListBody(Context context, AttributeSet attrs) {
			return new PullRefreshListImpl(context, attrs);
		}

		public class PullRefreshListImpl extends PullToRefreshListView<T>.InnerModelListView {

			public PullRefreshListImpl(Context context, AttributeSet attrs) {
				super(context, attrs);
			}

			@Override
			public PagedLoader<T> createModel() {
				return LoadingPullRefreshListView.this.createPresenter();
			}

			@Override
			public boolean isSwipeEnabled() {
				return false;
			}

			@Override
			public boolean isPullEnabled() {
				return LoadingPullRefreshListView.this.isPullRefreshEnabled();
			}

			@Override
			public boolean isAutoLoadEnabled() {
				return LoadingPullRefreshListView.this.isLoadMoreEnabled();
			}

			@Override
			public boolean isFooterEnabled() {
				return LoadingPullRefreshListView.this.isLoadMoreEnabled();
			}

			// Runs before the constructor sets the adapter, so the row adapter replaces the default one
			@Override
			public void initView() {
				super.initView();
				dataAdapter = new RowAdapter(mContext);
				LoadingPullRefreshListView.this.onListViewCreated(this);
			}

			public void onRefreshFinished() {
			}

			@Override
			public void onLoadFinished(Request<ListResult<T>> loader, PageType pageType) {
				super.onLoadFinished(loader, pageType);
				LoadingPullRefreshListView.this.showContent();
				onRefreshFinished();
			}

			// An empty first page shows the blank panel
			@Override
			public void onLoadStart(Request<ListResult<T>> loader, PageType pageType) {
				super.onLoadStart(loader, pageType);
				if (pageType == PageType.FirstPage && getDataCount() <= 0) {
					LoadingPullRefreshListView.this.showBlank();
				}
			}

			@Override
			public void onLoadEnd(Request<ListResult<T>> loader, PageType pageType) {
				super.onLoadEnd(loader, pageType);
				if (pageType == PageType.FirstPage && getDataCount() <= 0) {
					LoadingPullRefreshListView.this.showError();
				} else if (loader.getState() != -2) {
					Toast.makeText(Application.z(), R.string.get_data_err, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onRefreshing(boolean isRefresh) {
				super.onRefreshing(isRefresh);
				if (isRefresh && getDataCount() <= 0) {
					LoadingPullRefreshListView.this.showLoading();
				}
			}
		}
	}
}
