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

import unnamed.ApiResponse;
import unnamed.ListRequest;
import unnamed.PageType;
import unnamed.ModelAdapter;
import unnamed.ListResult;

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
	
	public boolean isAutoLoad() {
		return false;
	}
	
	public ListRequest<T> createRefreshRequest(int pageIndex, T data, int offset) {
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
	
	public ArrayList<T> getListData() {
		if(listView != null) {
			return listView.getRefreshableView().getData();	
		}
		return null;
	}
	
	public void onListViewCreated(MListView<T> listView) {
	}
	
	public boolean isPullEnabled() {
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
	
	public void onLoadSuccess(ApiResponse<ListResult<T>> result, PageType mode) {
		
	}
	
	public void onDataLoaded(ApiResponse<ListResult<T>> result, PageType mode) {
		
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
	 * listView is set only in createContentView, so calling this before then throws.
	 */
	public void refreshList() {
		listView.getRefreshableView().refresh();
	}

	public void loadMore() {
		listView.getRefreshableView().loadMore();
	}

	/**
	 * The empty or content state is updated even when no list exists yet; in that case it shows
	 * empty.
	 */
	public void setListData(ArrayList<T> data) {
		if(listView != null) {
			listView.getRefreshableView().setData(data);
		}
		updateEmptyState();
	}

	public void updateEmptyState() {
		ArrayList<T> list = getListData();
		if(list != null && list.size() > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}
	
	public ListRequest<T> createPageRequest(int pageIndex, T data, int offset) {
		return null;
	}
	
	public abstract ModelAdapter<T> createAdapter();
	
	@Override
	public View createContentView() {
        listView = new PullRefreshListHolder(getContext());
        return listView;
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
		if(listView != null && listView.getRefreshableView() != null) {
			listView.getRefreshableView().release();
		}
	}
	
	@Override
	public void onReload() {
		listView.getRefreshableView().refresh();
	}
	
	/**
	 * Pull-to-refresh host whose inner list forwards every setting and callback to the enclosing
	 * LoadingPullRefreshListView.
	 */
	public class PullRefreshListHolder extends PullToRefreshListView<T> {

		public PullRefreshListHolder(Context context) {
			super(context);
		}

		@Override
		public int getPullMode() {
			return LoadingPullRefreshListView.this.getRefreshMode();
		}
		
		@Override
    	public MListView<T> createRefreshableView(Context context, AttributeSet attrs) {
			return new PullRefreshListImpl(context, attrs);
    	}
		
		public class PullRefreshListImpl extends PullToRefreshListView<T>.InternalListView {

			public PullRefreshListImpl(Context context, AttributeSet attrs) {
				super(context, attrs);
			}
			
			@Override
			public ModelAdapter<T> createAdapter() {
				return LoadingPullRefreshListView.this.createAdapter();
			}
			
			@Override
			public boolean isAutoLoad() {
				return LoadingPullRefreshListView.this.isAutoLoad();
			}
			
			@Override
			public ListRequest<T> createRefreshRequest(int pageIndex, T data, int offset) {
				return LoadingPullRefreshListView.this.createRefreshRequest(pageIndex, data, offset);
			}
			
			@Override
			public boolean isHeaderEnabled(int pageIndex) {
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
			public ListRequest<T> createPageRequest(int currentPage, T data, int offset) {
				return LoadingPullRefreshListView.this.createPageRequest(currentPage, data, offset);
			}
			
			@Override
			public int getViewType(int pageType, T data, int offset) {
				return LoadingPullRefreshListView.this.getViewType();
			}
			
			/**
			 * Switches the whole layout to the failed state only when nothing has loaded. With
			 * rows already shown, the list keeps them.
			 */
			@Override
			public void notifyLoadResult(boolean loadFailed) {
				super.notifyLoadResult(loadFailed);
				if(loadFailed && getDataSize() < 1) {
					LoadingPullRefreshListView.this.showFailed();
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
				super.init();
				setDividerHeight(0);
				setHorizontalScrollBarEnabled(false);
				setVerticalScrollBarEnabled(true);
				setupViews();
				LoadingPullRefreshListView.this.onListViewCreated(this);
			}
			
			@Override
			public void onLoadFailed(ApiResponse<ListResult<T>> result, PageType mode) {
				super.onLoadFailed(result, mode);
				if(mode == PageType.FirstPage && getDataSize() < 1) {
					LoadingPullRefreshListView.this.showError();
				} else if(result.code != -2) {
					int resId = LoadingPullRefreshListView.this.getErrorMessageRes();
					if(resId > 0) {
						Toast.makeText(Application.context, resId, Toast.LENGTH_SHORT).show();
					}
				}
				LoadingPullRefreshListView.this.onLoadFinished();
			}
			
			@Override
			public void onDataLoaded(ApiResponse<ListResult<T>> result, PageType mode) {
				super.onDataLoaded(result, mode);
				LoadingPullRefreshListView.this.showContent();
				LoadingPullRefreshListView.this.onDataLoaded(result, mode);
			}
			
			@Override
			public void onRefreshStart(boolean ignoreRefreshing) {
				super.onRefreshStart(ignoreRefreshing);
				LoadingPullRefreshListView.this.onRefreshStart();
			}
			
			@Override
			public void onLoadSuccess(ApiResponse<ListResult<T>> result, PageType mode) {
				super.onLoadSuccess(result, mode);
				// An empty first page shows the empty state. Later empty pages keep the rows
				// already shown.
				if(mode == PageType.FirstPage && getDataSize() < 1) {
					LoadingPullRefreshListView.this.showEmpty();
				}
				LoadingPullRefreshListView.this.onLoadSuccess(result, mode);
			}
			
			@Override
			public void setData(ArrayList<T> list) {
				super.setData(LoadingPullRefreshListView.this.filterData(list));
			}
		}
		
	}
	
}
