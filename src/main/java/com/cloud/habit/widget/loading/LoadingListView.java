/*
 * A LoadingLayout whose content panel is a pull-to-refresh list of T built during the super
 * constructor. The inner list asks the outer class for its loader, rows, footer, view types, and
 * swipe and pull settings, and reports load results back. The outer class then switches between
 * the loading, blank, error and content panels and forwards results to its onLoadFinished and
 * onLoadSuccess hooks. The inner methods are final, so behaviour is changed through the outer
 * methods.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;
import com.cloud.habit.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;

import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.Request;

public abstract class LoadingListView<T> extends LoadingLayout {

    public LoadingListView(Context context) {
        super(context);
    }

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Passes the list through unchanged before it is shown
    protected static ArrayList processData(ArrayList data) {
        return data;
    }

    /**
     * Starts loading through the list without calling showLoading; the loading panel appears only
     * from onRefreshing on an empty list.
     */
    @Override
    public void reload() {
        this.pullList.refreshableView.loadMore();
    }

    public void onListCreated(MListView<T> listView) {

    }

    public void onLoadFinished(Request<ListResult<T>> loader, PageType pageType) {

    }

    public PositionedItem<T> createFooter() {
        return null;
    }

    // The row of the item at position; by default the same for every type
    public PositionedItem<T> createCell(int position, T data, int viewType) {
        // By default delegates to the inner list's newItem, which in this class returns
        // createFooter(), null unless overridden.
        return this.pullList.refreshableView.newItem(viewType);
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position, T data) {
        return 0;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    public PositionedItem<T> createHeader() {
        return null;
    }

    public boolean isPullEnabled() {
        return true;
    }

    // Whether an empty first page shows the blank panel
    protected boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
	public final View createContentView() {
        this.pullList = new PullList(getContext());
        return this.pullList;
	}

    public boolean isFooterEnabled() {
        return true;
    }

    /**
     * Returning 0 makes LoadingLayout skip inflation and use createContentView.
     */
    @Override
	protected final int getLayoutResId() {
		return 0;
	}

    public abstract PagedLoader<T> createLoader();

    public void onLoadSuccess(Request<ListResult<T>> loader, PageType pageType) {

    }

    public final ArrayList<T> getData() {
        return this.pullList != null ? this.pullList.refreshableView.getData() : null;
    }

    /**
     * Requires the inner list to be a SwipeMenuListView, or the cast throws; closes the swiped row
     * only when swiping is on and that row is open.
     */
    public final void closeMenu() {
        SwipeMenuListView listView = (SwipeMenuListView) this.pullList.refreshableView;
        if (listView.isSwipeEnabled() && listView.swipeItem != null && listView.swipeItem.isOpen()) {
            listView.swipeItem.close();
        }
    }

    /**
     * The data goes through the inner list's setData, hence processData, and then the panel
     * follows what the list holds: for example, an empty or null result shows blank, while a
     * single item shows content.
     */
    public final void setData(ArrayList<T> data) {
        if(this.pullList != null) {
            this.pullList.refreshableView.setData(data);
        }

        ArrayList<T> news = getData();
        if(news != null && news.size() > 0) {
            showContent();
        } else {
            showBlank();
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // The base call may reload through loadMore when auto-load applies; the adapter is then
        // refreshed whatever the state.
        super.notifyDataSetChanged();
        if(this.pullList != null && this.pullList.refreshableView != null) {
            this.pullList.refreshableView.notifyDataSetChanged();
        }
    }

    /**
     * Identical to reload: a loadMore on the inner list, with no panel change here.
     */
    public void refresh() {
        this.pullList.refreshableView.loadMore();
    }

	public final class PullList extends PullToRefreshListView<T> {
        public PullList(Context context) {
            super(context);
        }

        @Override
        public final MListView<T> createListView(Context context, AttributeSet attrs) {
            return new InnerList(context, attrs);
        }

        @Override
        public final int getMode() {
            return 1;
        }

        public final class InnerList extends PullToRefreshListView<T>.InnerModelListView {
            public InnerList(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            public final void onLoadFinished(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadFinished(loader, pageType);
                LoadingListView.this.showContent();
                // Content is shown before the outer hook runs, so onLoadFinished overrides see the
                // content panel.
                LoadingListView.this.onLoadFinished(loader, pageType);
            }

            @Override
            public final boolean isSwipeEnabled() {
                return LoadingListView.this.isSwipeEnabled();
            }

            @Override
            public final PositionedItem<T> getMenuCreator() {
                // The swipe menu creator comes from createHeader.
                return LoadingListView.this.createHeader();
            }

            @Override
            public final boolean isPullEnabled() {
                return LoadingListView.this.isPullEnabled();
            }

            @Override
            public final boolean isFooterEnabled() {
                return LoadingListView.this.isFooterEnabled();
            }

            @Override
            public final PagedLoader<T> createModel() {
                return LoadingListView.this.createLoader();
            }

            @Override
            protected final int getSpanCount() {
                return 1;
            }

            @Override
            public final void onLoadSuccess(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadSuccess(loader, pageType);
                // An empty first page shows blank only if isEmptyViewEnabled allows it; the outer
                // onLoadSuccess hook is called afterwards either way.
                if (pageType == PageType.FirstPage && getDataCount() <= 0 && LoadingListView.this.isEmptyViewEnabled()) {
                    LoadingListView.this.showBlank();
                }
                LoadingListView.this.onLoadSuccess(loader, pageType);
            }

            @Override
            public final void onLoadEnd(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadEnd(loader, pageType);
                // An empty first page ends in the error panel; otherwise, unless the loader state
                // is -2, a short get_data_err toast appears and the panels stay.
                if (pageType == PageType.FirstPage && getDataCount() <= 0) {
                    LoadingListView.this.showError();
                } else if (loader.getState() != -2) {
                    Toast.makeText(Application.getContext(), R.string.get_data_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void initView() {
                super.initView();
                setDividerHeight(0);
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(true);
                disableEdgeEffect();
                // The hook is called last, so it sees divider height 0, the scrollbars set and the
                // edge effect disabled.
                LoadingListView.this.onListCreated(this);
            }

            @Override
            public final void setData(ArrayList<T> data) {
                super.setData(LoadingListView.processData(data));
            }

            @Override
            public final int getViewTypeCount() {
                return LoadingListView.this.getViewTypeCount();
            }

            @Override
            public final int getItemViewType(int position, T data) {
                return LoadingListView.this.getItemViewType(position, data);
            }

            @SuppressWarnings("unchecked")
            @Override
            public final PositionedItem createItem(int position, Object item, int viewType) {
                // The unchecked cast assumes every item in the list is a T.
                return LoadingListView.this.createCell(position, (T) item, viewType);
            }

            @Override
            protected final void onRefreshing(boolean isRefresh) {
                super.onRefreshing(isRefresh);
                // Loading panel only for a refresh on an empty list, so existing rows stay
                // visible.
                if (isRefresh && getDataCount() <= 0) {
                    LoadingListView.this.showLoading();
                }
            }

            @Override
            public final PositionedItem<T> newItem(int viewType) {
                // Each new item comes from createFooter, whatever the view type.
                return LoadingListView.this.createFooter();
            }

            @Override
            public final void setRefreshing(boolean isRefresh) {
                super.setRefreshing(isRefresh);
            }

        }
    }

    /**
     * No initializer, so the list set by createContentView during the super constructor is not
     * overwritten with null afterwards.
     */
    protected PullList pullList;

}
