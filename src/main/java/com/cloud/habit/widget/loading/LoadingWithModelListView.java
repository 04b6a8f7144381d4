/*
 * Hosts a paged model list inside a loading layout. createContentView builds a ModelListView,
 * which takes its adapter, footer, requests and settings from this class's overridable methods. It
 * reports load results back, switching the layout to its failed, error, empty or content panel.
 * Subclasses must provide createAdapter; the other hooks have defaults.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.ListFooter;
import unnamed.ListRequest;
import unnamed.PageType;
import unnamed.ModelAdapter;
import unnamed.ListResult;

/**
 * A loading layout that hosts a paged model list and forwards the list's
 * settings and load callbacks to overridable methods of this class.
 */
public abstract class LoadingWithModelListView<T> extends LoadingLayout {

	/**
	 * Null until createContentView runs; refreshList and onReload use it without a check.
	 */
	public ModelListView listView;

	public LoadingWithModelListView(Context context) {
		super(context);
	}
	
	public LoadingWithModelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ListRequest createRequest() {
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
	
	/**
	 * Returns null before createContentView has run.
	 */
	public ArrayList<T> getListData() {
		if(listView != null) {
			return listView.getData();	
		}
		return null;
	}

	public boolean isLoadMoreEnabled() {
		return true;
	}
	
	public boolean isRefreshable() {
		return true;
	}

	public boolean isAutoLoad() {
		return false;
	}

	public void onListViewCreated(com.cloud.habit.widget.adapterview.withmodel.MListView<T> listView) {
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
	
	public int getLoadingMode() {
		return 1;
	}
	
	public ListFooter getCustomFooter() {
		return null;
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
	
	public void onLoadFailed() {
		
	}

	public void onDataChanged() {
		
	}
	
	public void refreshList() {
		listView.refresh();
	}

	@Override
	public int getLayoutResId() {
		return 0;
	}
	
	public ListRequest<T> createPageRequest(int pageIndex, T data, int offset) {
		return null;
	}
	
	public abstract ModelAdapter<T> createAdapter();
	
	@Override
	public View createContentView() {
        listView = new ModelListView(getContext());
        return listView;
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
		if(listView != null) {
			listView.release();
		}
	}
	
	@Override
	public void onReload() {
		listView.refresh();
	}
	
	public class ModelListView extends com.cloud.habit.widget.adapterview.withmodel.MListView<T> {

		public ModelListView(Context context) {
			// Built with no attributes, so only settings made in code apply.
			super(context, null);
		}
		
		@Override
		public ModelAdapter<T> createAdapter() {
			return LoadingWithModelListView.this.createAdapter();
		}
		
		@Override
		public ListFooter createFooterView() {
			// A non-null getCustomFooter replaces the default footer.
			ListFooter customFooter = LoadingWithModelListView.this.getCustomFooter();
			if(customFooter != null) {
				return customFooter;
			} else {
				return super.createFooterView();
			}
		}
		
		@Override
		public boolean isLoadMoreEnabled() {
			return LoadingWithModelListView.this.isLoadMoreEnabled();
		}
		
		@Override
		public boolean isPullEnabled() {
			// Pulling follows isRefreshable.
			return LoadingWithModelListView.this.isRefreshable();
		}
		
		@Override
		public boolean isAutoLoad() {
			return LoadingWithModelListView.this.isAutoLoad();
		}
		
		@Override
		public ListRequest<T> createRefreshRequest(int pageIndex, T data, int offset) {
			// The refresh request comes from the outer createPageRequest with its page, item and
			// offset, while later pages use createRequest.
			return LoadingWithModelListView.this.createPageRequest(pageIndex, data, offset);
		}
		
		@Override
		public ListRequest<T> createPageRequest(int currentPage, T data, int offset) {
			// currentPage, data and offset are dropped, since createRequest takes no arguments.
			return LoadingWithModelListView.this.createRequest();
		}
		
		@Override
		public boolean isHeaderEnabled(int pageIndex) {
			return LoadingWithModelListView.this.isHeaderEnabled();
		}
		
		@Override
		public int getPageOffset() {
			return LoadingWithModelListView.this.getPageOffset();
		}
		
		@Override
		public Interpolator getAnimationInterpolator() {
			return LoadingWithModelListView.this.getAnimationInterpolator();
		}
		
		@Override
		public Interpolator getScrollInterpolator() {
			return LoadingWithModelListView.this.getScrollInterpolator();
		}
		
		@Override
		public int getDefaultPage() {
			return LoadingWithModelListView.this.getDefaultPage();
		}
		
		@Override
		public boolean isPreloadEnabled() {
			return LoadingWithModelListView.this.isPreloadEnabled();
		}
		
		@Override
		public boolean isCacheEnabled() {
			return LoadingWithModelListView.this.isCacheEnabled();
		}
		
		@Override
		public int getViewType(int pageType, T data, int offset) {
			return LoadingWithModelListView.this.getViewType();
		}
		
		@Override
		public void notifyLoadResult(boolean loadFailed) {
			super.notifyLoadResult(loadFailed);
			// A failure with no rows shows the failed panel; any rows already loaded stay.
			if(loadFailed && getDataSize() < 1) {
				LoadingWithModelListView.this.showFailed();
			}
		}
		
		@Override
		public int getLoadingMode() {
			return LoadingWithModelListView.this.getLoadingMode();
		}

		@Override
		public void init() {
			super.init();
			setDividerHeight(0);
			setHorizontalScrollBarEnabled(false);
			setVerticalScrollBarEnabled(true);
			setupViews();
			LoadingWithModelListView.this.onListViewCreated(this);
		}
		
		@Override
		public void onLoadFailed(ApiResponse<ListResult<T>> result, PageType mode) {
			super.onLoadFailed(result, mode);
			// An empty first page shows the error panel; otherwise the getErrorMessageRes toast
			// appears unless the response code is -2 or the resource is 0 or less.
			if(mode == PageType.FirstPage && getDataSize() < 1) {
				LoadingWithModelListView.this.showError();
			} else if(result.code != -2) {
				int resId = LoadingWithModelListView.this.getErrorMessageRes();
				if(resId > 0) {
					Toast.makeText(Application.getContext(), resId, Toast.LENGTH_SHORT).show();
				}
			}
			// Failure calls the outer onLoadFailed, while only success calls onLoadFinished.
			LoadingWithModelListView.this.onLoadFailed();
		}
		
		@Override
		public void onDataLoaded(ApiResponse<ListResult<T>> result, PageType mode) {
			super.onDataLoaded(result, mode);
			// The content panel shows first, then onDataChanged runs.
			LoadingWithModelListView.this.showContent();
			LoadingWithModelListView.this.onDataChanged();
		}
		
		@Override
		public void onRefreshStart(boolean ignoreRefreshing) {
			super.onRefreshStart(ignoreRefreshing);
			LoadingWithModelListView.this.onRefreshStart();
		}
		
		@Override
		public void onLoadSuccess(ApiResponse<ListResult<T>> result, PageType mode) {
			super.onLoadSuccess(result, mode);
			if(mode == PageType.FirstPage && getDataSize() < 1) {
				// A first page that loads with no rows shows the empty panel.
				LoadingWithModelListView.this.showEmpty();
			}
			LoadingWithModelListView.this.onLoadFinished();
		}
		
		@Override
		public void setData(ArrayList<T> list) {
			// setData routes each list through filterData, which returns it unchanged by default.
			super.setData(LoadingWithModelListView.this.filterData(list));
		}
	}
	
}
