/*
 * Wraps a pull-to-refresh list in a loading layout. createContentView builds
 * PullRefreshListHolder, whose list is a PullRefreshListImpl that reads its settings from this
 * class's overridable methods. It reports load events back, switching the layout between its
 * loading, blank, error and content panels. Subclasses supply requests, a loader and item views,
 * and may hook onListViewCreated, onLoadSuccess, onDataLoaded, onRefreshStart and onLoadFinished.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

import java.util.ArrayList;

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

	/**
	 * Null until createContentView runs; refreshList, loadMore and onReload dereference it without
	 * a check.
	 */
	public PullRefreshListHolder listView;

	public LoadingPullRefreshListView(Context context) {
		super(context);
	}
	
	public LoadingPullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean isAutoLoad() {
		return false;
	}
	
	public Request<ListResult<T>> createRefreshRequest(int pageIndex, T data, int offset) {
		return null;
	}
	
	public boolean isCacheEnabled() {
		return false;
	}
	
	public boolean isHeaderEnabled() {
		return true;
	}
	
	public Interpolator getAnimationInterpolator() {
		return null;
	}
	
	public boolean isFooterEnabled() {
		return true;
	}
	
	/**
	 * Returns null before createContentView has run.
	 */
	public ArrayList<T> getListData() {
		if(listView != null) {
			return listView.getRefreshableView().getData();	
		}
		return null;
	}
	
	public void onListViewCreated(MListView<T> listView) {
	}
	
	/**
	 * Pulling follows isPullRefreshEnabled unless this is overridden.
	 */
	public boolean isPullEnabled() {
		return isPullRefreshEnabled();
	}

	public boolean isPullRefreshEnabled() {
		return true;
	}

	// Whether the list loads its next page at the end
	public boolean isLoadMoreEnabled() {
		return true;
	}
	
	/**
	 * You can override this function to provide your own list data source before the list is displayed  
	 */
	public ArrayList<T> filterData(ArrayList<T> currentData) {
		return currentData;
	}
	
	public boolean isPreloadEnabled() {
		return true;
	}
	
	public int getViewType() {
		return 0;
	}
	
	public int getPageOffset() {
		return 0;
	}
	
	public int getErrorMessageRes() {
		return R.string.get_data_err;
	}
	
	public void onLoadSuccess(Request<ListResult<T>> result, PageType mode) {
		
	}
	
	public void onDataLoaded(Request<ListResult<T>> result, PageType mode) {
		
	}
	
	public int getLoadingMode() {
		return 1;
	}
	
	public int getRefreshMode() {
		return 1;
	}
	
	public Interpolator getScrollInterpolator() {
		return null;
	}

	public int getDefaultPage() {
		return 1;
	}

	public void onRefreshStart() {
		
	}

	public void onLoadFinished() {

	}
	
	/**
	 * listView is set only in createContentView, so calling this before then throws. The old list
	 * loads its first page in loadMore and its next page in refresh.
	 */
	public void refreshList() {
		listView.getRefreshableView().loadMore();
	}

	public void loadMore() {
		listView.getRefreshableView().refresh();
	}

	/**
	 * The empty state is recomputed even when listView is null, in which case the blank panel
	 * shows.
	 */
	public void setListData(ArrayList<T> data) {
		if(listView != null) {
			listView.getRefreshableView().setData(data);
		}
		updateEmptyState();
	}

	/**
	 * A null or empty list gives the blank panel; any other gives the content panel.
	 */
	public void updateEmptyState() {
		ArrayList<T> list = getListData();
		if(list != null && list.size() > 0) {
			showContent();
		} else {
			showBlank();
		}
	}

	@Override
	public int getLayoutResId() {
		return 0;
	}
	
	public Request<ListResult<T>> createPageRequest(int pageIndex, T data, int offset) {
		return null;
	}
	
	public PagedLoader<T> createLoader() {
		return null;
	}

	// Rows come from createItemView, typed by getItemViewType
	public PositionedItem<T> createCell(int position, T data, int viewType) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public PositionedItem createItemView(int position, Object data, int viewType) {
		// Unchecked cast: the list hands over raw items, which are taken to be T.
		return createCell(position, (T) data, viewType);
	}

	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position, T data) {
		return 0;
	}
	
	@Override
	public View createContentView() {
        listView = new PullRefreshListHolder(getContext());
        return listView;
	}
	
	@Override
	public void onRelease() {
		// Superclass release runs first; the list is released only if both the holder and its
		// refreshable view exist.
		super.onRelease();
		if(listView != null && listView.getRefreshableView() != null) {
			listView.getRefreshableView().release();
		}
	}
	
	@Override
	public void onReload() {
		// A reload from the layout goes through the list's loadMore.
		listView.getRefreshableView().loadMore();
	}
	
	public class PullRefreshListHolder extends PullToRefreshListView<T> {

		public PullRefreshListHolder(Context context) {
			super(context);
		}

		@Override
		public MListView<T> createListView(Context context, AttributeSet attrs) {
			return new PullRefreshListImpl(context, attrs);
		}

		@Override
		public int getPullMode() {
			// Pull mode comes from getRefreshMode, which defaults to 1.
			return LoadingPullRefreshListView.this.getRefreshMode();
		}
		
		public class PullRefreshListImpl extends PullToRefreshListView<T>.InternalListView {

			public PullRefreshListImpl(Context context, AttributeSet attrs) {
				super(context, attrs);
			}
			
			@Override
			public PagedLoader<T> createModel() {
				return LoadingPullRefreshListView.this.createLoader();
			}

			@Override
			public boolean isSwipeEnabled() {
				// Swiping is off for every row.
				return false;
			}

			@Override
			public boolean isAutoLoadEnabled() {
				// The list's auto load flag follows isLoadMoreEnabled, while isAutoLoad further
				// down follows the outer isAutoLoad; the two are separate switches.
				return LoadingPullRefreshListView.this.isLoadMoreEnabled();
			}

			@Override
			public PositionedItem createItem(int position, Object item, int viewType) {
				return LoadingPullRefreshListView.this.createItemView(position, item, viewType);
			}

			@Override
			public int getViewTypeCount() {
				return LoadingPullRefreshListView.this.getViewTypeCount();
			}

			@Override
			public int getItemViewType(int position, T data) {
				return LoadingPullRefreshListView.this.getItemViewType(position, data);
			}

			// An empty first page shows the blank panel
			@Override
			public void onLoadStart(Request<ListResult<T>> loader, PageType pageType) {
				super.onLoadStart(loader, pageType);
				if (pageType == PageType.FirstPage && getDataCount() <= 0) {
					LoadingPullRefreshListView.this.showBlank();
				}
			}

			// The loading panel shows while a first page loads into an empty list
			@Override
			protected void onRefreshing(boolean isRefresh) {
				super.onRefreshing(isRefresh);
				if (isRefresh && getDataCount() <= 0) {
					LoadingPullRefreshListView.this.showLoading();
				}
			}
			
			@Override
			public boolean isAutoLoad() {
				return LoadingPullRefreshListView.this.isAutoLoad();
			}
			
			@Override
			public Request<ListResult<T>> createRefreshRequest(int pageIndex, T data, int offset) {
				return LoadingPullRefreshListView.this.createRefreshRequest(pageIndex, data, offset);
			}
			
			@Override
			public boolean isHeaderEnabled(int pageIndex) {
				// pageIndex is ignored, so the header setting is the same for every page.
				return LoadingPullRefreshListView.this.isHeaderEnabled();
			}
			
			@Override
			public boolean isPullEnabled() {
				return LoadingPullRefreshListView.this.isPullEnabled();
			}
			
			@Override
			public int getPageOffset() {
				return LoadingPullRefreshListView.this.getPageOffset();
			}
			
			@Override
			public Interpolator getAnimationInterpolator() {
				return LoadingPullRefreshListView.this.getAnimationInterpolator();
			}
			
			@Override
			public Interpolator getScrollInterpolator() {
				return LoadingPullRefreshListView.this.getScrollInterpolator();
			}
			
			@Override
			public int getDefaultPage() {
				return LoadingPullRefreshListView.this.getDefaultPage();
			}
			
			@Override
			public boolean isPreloadEnabled() {
				return LoadingPullRefreshListView.this.isPreloadEnabled();
			}
			
			@Override
			public boolean isCacheEnabled() {
				return LoadingPullRefreshListView.this.isCacheEnabled();
			}
			
			@Override
			public Request<ListResult<T>> createPageRequest(int currentPage, T data, int offset) {
				return LoadingPullRefreshListView.this.createPageRequest(currentPage, data, offset);
			}
			
			@Override
			public int getViewType(int pageType, T data, int offset) {
				// All arguments are ignored; the single view type comes from the outer
				// getViewType.
				return LoadingPullRefreshListView.this.getViewType();
			}
			
			@Override
			public void notifyLoadResult(boolean loadFailed) {
				super.notifyLoadResult(loadFailed);
				// A failure with nothing in the list shows the error panel; with rows present they
				// stay visible.
				if(loadFailed && getDataCount() < 1) {
					LoadingPullRefreshListView.this.showError();
				}
			}
			
			@Override
			public boolean isFooterEnabled() {
				return LoadingPullRefreshListView.this.isFooterEnabled();
			}
			
			@Override
			public int getLoadingMode() {
				return LoadingPullRefreshListView.this.getLoadingMode();
			}
			
			@Override
			public void init() {
				// The base init runs first, then list styling and setupViews, and only then the
				// outer hook, so onListViewCreated sees a configured list.
				super.init();
				setDividerHeight(0);
				setHorizontalScrollBarEnabled(false);
				setVerticalScrollBarEnabled(true);
				setupViews();
				LoadingPullRefreshListView.this.onListViewCreated(this);
			}
			
			@Override
			public void onLoadFailed(Request<ListResult<T>> result, PageType mode) {
				super.onLoadFailed(result, mode);
				// A failed first page with no rows shows the error panel; other failures keep the
				// rows and toast getErrorMessageRes, unless the result state is -2 or the resource
				// is 0 or less.
				if(mode == PageType.FirstPage && getDataCount() < 1) {
					LoadingPullRefreshListView.this.showError();
				} else if(result.getState() != -2) {
					int resId = LoadingPullRefreshListView.this.getErrorMessageRes();
					if(resId > 0) {
						Toast.makeText(Application.getContext(), resId, Toast.LENGTH_SHORT).show();
					}
				}
				// Reached after both branches, so onLoadFinished follows every failure as well as
				// every success.
				LoadingPullRefreshListView.this.onLoadFinished();
			}
			
			@Override
			public void onDataLoaded(Request<ListResult<T>> result, PageType mode) {
				super.onDataLoaded(result, mode);
				// The content panel is shown before the outer hook runs, so the hook sees it
				// already visible.
				LoadingPullRefreshListView.this.showContent();
				LoadingPullRefreshListView.this.onDataLoaded(result, mode);
			}
			
			@Override
			public void onRefreshStart(boolean ignoreRefreshing) {
				super.onRefreshStart(ignoreRefreshing);
				LoadingPullRefreshListView.this.onRefreshStart();
			}
			
			@Override
			public void onLoadSuccess(Request<ListResult<T>> result, PageType mode) {
				super.onLoadSuccess(result, mode);
				// A first page that loads with no rows shows the blank panel instead of an empty
				// list.
				if(mode == PageType.FirstPage && getDataCount() < 1) {
					LoadingPullRefreshListView.this.showBlank();
				}
				LoadingPullRefreshListView.this.onLoadSuccess(result, mode);
				LoadingPullRefreshListView.this.onLoadFinished();
			}
			
			@Override
			public void setData(ArrayList<T> list) {
				// Each list passed to setData goes through filterData first, which returns it
				// unchanged by default.
				super.setData(LoadingPullRefreshListView.this.filterData(list));
			}
		}
		
	}
	
}
