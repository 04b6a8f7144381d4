/*
 * Builds a pull-to-refresh list. It first installs a list refresh listener bound to this view,
 * then takes its content view from the subclass's createListView. The inner list routes empty
 * views as the grid does: setEmptyView goes to the outer view and accept sets the list's own. Its
 * load callbacks post or cancel a delayed message on the outer handler and reset a showing header.
 * InternalListView layers hook methods over the list's callbacks: each override calls the
 * superclass first, then a hook. The remaining hooks return fixed defaults for subclasses to
 * override.
 */
package com.cloud.habit.widget.pulltorefresh.adapterview.withmodel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.animation.Interpolator;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.ListRefreshListener;
import unnamed.ListResult;
import unnamed.ModelListRefreshHandler;
import unnamed.PageType;
import unnamed.Request;
import unnamed.ViewConsumer;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {
	/**
	 * Static, so one value is shared by every instance unless getPullMode is overridden.
	 */
	protected static int mode = 1;
	protected Handler mHandler = new ModelListRefreshHandler(this);

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollingEnabled = false;
	}
	
	public PullToRefreshListView(Context context) {
		super(context);
		scrollingEnabled = false;
	}

	@Override
	public int getMode() {
		// Overriding getPullMode changes the mode seen by both getMode and createHeader.
		return getPullMode();
	}

	public int getPullMode() {
		return mode;
	}

	@Override
	protected final View onCreateContentView(Context context, AttributeSet attrs) {
		refreshListener = new ListRefreshListener(this);
		MListView<T> refreshableView = createListView(context, attrs);
		// The content view always gets the platform list id, whatever id the subclass gave it.
		refreshableView.setId(android.R.id.list);
		return refreshableView;
	}
	
	public abstract MListView<T> createListView(Context context, AttributeSet attrs);

	@SuppressWarnings("unchecked")
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// 这里其实就是MListView的getContextMenuInfo
		return ((InnerModelListView) refreshableView).getContextMenuInfo();
	}
	
	public abstract class InnerModelListView extends MListView<T> implements ViewConsumer {
		
		public InnerModelListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}
		
		@Override
		public final void accept(View view) {
			super.setEmptyView(view);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void startLoading(boolean more) {
			super.startLoading(more);
			
			if (more) {
				// On a next-page load, message 1 is posted after 1000 ms; it is handled
				// by the list refresh handler.
				PullToRefreshListView.this.mHandler.sendEmptyMessageDelayed(1, 1000);
			} else { 
				// Drops any message 1 still queued from an earlier next-page load before the
				// header is reset.
				PullToRefreshListView.this.mHandler.removeMessages(1);
				if(PullToRefreshListView.this.isHeaderShowing()) {
					PullToRefreshListView.this.resetHeader();
				}
			}
		}

		@Override
		protected final void stopLoading(boolean noMore) {
			super.stopLoading(noMore);
			// Every stop cancels a queued message 1, so it cannot fire once loading has ended.
			PullToRefreshListView.this.mHandler.removeMessages(1);
			if(PullToRefreshListView.this.isHeaderShowing())
				PullToRefreshListView.this.resetHeader();
		}
	}

	/**
	 * The inner list under the hook names of the loading lists: each callback of the list also
	 * calls its new name. The hooks at the end have nothing to change in this list and keep their
	 * defaults.
	 */
	public abstract class InternalListView extends InnerModelListView {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void initView() {
			super.initView();
			// The hook runs only after the list's own initView has finished.
			init();
		}

		public void init() {
		}

		// Runs from init: sets up the adapter and rows
		public void setupViews() {
		}

		// 1 lists from the top, 2 from the bottom
		@Override
		public int getListMode() {
			// Defers to getLoadingMode, which returns 1 unless a subclass overrides it.
			return getLoadingMode();
		}

		public int getLoadingMode() {
			return 1;
		}

		// The first page loads as soon as the list is shown
		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// The load starts only when preload is on and getData returns null. A list that
			// already holds data therefore does not load again when it is re-attached.
			if (isPreloadEnabled() && getData() == null) {
				loadMore();
			}
		}

		public boolean isPreloadEnabled() {
			return true;
		}

		@Override
		protected void onRefreshing(boolean isRefresh) {
			super.onRefreshing(isRefresh);
			// The hook runs after the list's own refresh step and receives the same flag.
			onRefreshStart(isRefresh);
		}

		public void onRefreshStart(boolean ignoreRefreshing) {
		}

		@Override
		public void onLoadFinished(Request<ListResult<T>> result, PageType pageType) {
			super.onLoadFinished(result, pageType);
			// After a finished load the hooks run in a fixed order: onDataLoaded with the result
			// and page type, then onRefreshFinished.
			onDataLoaded(result, pageType);
			onRefreshFinished();
		}

		public void onDataLoaded(Request<ListResult<T>> result, PageType mode) {
		}

		public void onRefreshFinished() {
		}

		@Override
		public void onLoadEnd(Request<ListResult<T>> result, PageType pageType) {
			super.onLoadEnd(result, pageType);
			// The hooks run in a fixed order: notifyLoadResult always receives true, and only then
			// is onLoadFailed called with the same result and page type.
			notifyLoadResult(true);
			onLoadFailed(result, pageType);
		}

		public void notifyLoadResult(boolean loadFailed) {
		}

		public void onLoadFailed(Request<ListResult<T>> result, PageType mode) {
		}

		/**
		 * From here on each hook only returns a fixed default (true, false, 0, 1 or null), and
		 * nothing in this class calls them.
		 */
		public boolean isAutoLoad() {
			return true;
		}

		public boolean isCacheEnabled() {
			return false;
		}

		public boolean isHeaderEnabled(int pageIndex) {
			return true;
		}

		public int getPageOffset() {
			return 0;
		}

		public int getDefaultPage() {
			return 1;
		}

		public int getViewType(int pageType, T data, int offset) {
			return 0;
		}

		public Interpolator getAnimationInterpolator() {
			return null;
		}

		public Interpolator getScrollInterpolator() {
			return null;
		}

		public Request<ListResult<T>> createRefreshRequest(int pageIndex, T data, int offset) {
			return null;
		}

		public Request<ListResult<T>> createPageRequest(int pageIndex, T data, int offset) {
			return null;
		}
	}

	@Override
	protected final PullToRefreshHeader createHeader() {
		// Passing getMode means the header follows any getPullMode override.
		return new PullToRefreshHeader(getContext(), getMode());
	}
}
