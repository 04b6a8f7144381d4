/*
 * A LoadingLayout whose content panel is a plain MListView of T with no pull-to-refresh wrapper,
 * created during the super constructor. The inner ListContainer takes its loader, span count, view
 * type count, items and data processing from overridable outer methods. On each load it switches
 * the outer panels: loading when a refresh starts empty, blank or error when the first page is
 * empty, content when a load finishes. Swiping and the swipe menu are always off.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MListView;

import java.util.ArrayList;

import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.Request;

public abstract class LoadingPlainListView<T> extends LoadingLayout {

    public LoadingPlainListView(Context context) {
        super(context);
    }

    public LoadingPlainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only asks the list for more data; the loading panel comes from onRefreshing, not from here.
     */
    @Override
    public final void reload() {
        this.listContainer.loadMore();
    }

    /**
     * Decides whether the list shows a footer hint.
     */
    public boolean isRefreshable() {
        return true;
    }

    @Override
	public final View createContentView() {
        this.listContainer = new ListContainer(getContext());
        return this.listContainer;
	}

    @Override
	protected final int getLayoutResId() {
		return 0;
	}

    public abstract PagedLoader<T> createLoader();

    public int getSpanCount() {
        return 1;
    }

    public final ArrayList<T> getData() {
        return this.listContainer != null ? this.listContainer.getData() : null;
    }

    /**
     * Applied by the list to each data set before storing it; returns it unchanged by default.
     */
    public ArrayList<T> processData(ArrayList<T> data) {
        return data;
    }

    /**
     * Unlike LoadingListView.setData, this does not switch panels afterwards.
     */
    public final void setData(ArrayList<T> data) {
        if(this.listContainer != null) {
            this.listContainer.setData(data);
        }
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The base call may trigger an auto-reload; the adapter is refreshed afterwards either
        // way.
        super.notifyDataSetChanged();
        if(this.listContainer != null) {
            this.listContainer.notifyDataSetChanged();
        }
    }

    /**
     * Supplies every new item for the given view type; null unless overridden.
     */
    public PositionedItem<T> createItemAdapter(int holderType) {
        return null;
    }

    public final void refresh() {
        this.listContainer.loadMore();
    }

    public final class ListContainer extends MListView<T> {

        public ListContainer(Context context) {
            super(context);
        }

        @Override
        public final void onLoadFinished(Request<ListResult<T>> loader, PageType pageType) {
            super.onLoadFinished(loader, pageType);
            // Every finished load switches to the content panel, hiding the others.
            LoadingPlainListView.this.showContent();
        }

        @Override
        public final boolean hasFooterHint() {
            return LoadingPlainListView.this.isRefreshable();
        }

        @Override
        public final boolean isSwipeEnabled() {
            return false;
        }

        @Override
        public final PositionedItem<T> getMenuCreator() {
            return null;
        }

        @Override
        public final boolean isFooterEnabled() {
            return true;
        }

        @Override
        public final PagedLoader<T> createModel() {
            return LoadingPlainListView.this.createLoader();
        }

        @Override
        protected final int getSpanCount() {
            return LoadingPlainListView.this.getSpanCount();
        }

        @Override
        public final void onLoadSuccess(Request<ListResult<T>> loader, PageType pageType) {
            super.onLoadSuccess(loader, pageType);
            // Example: a first page with zero items shows blank; an empty later page changes
            // nothing.
            if (pageType == PageType.FirstPage && getDataCount() <= 0) {
                LoadingPlainListView.this.showBlank();
            }
        }

        @Override
        public final void onLoadEnd(Request<ListResult<T>> loader, PageType pageType) {
            super.onLoadEnd(loader, pageType);
            // An empty first page shows the error panel; for any other ending whose loader state
            // is not -2, a short get_data_err toast appears.
            if (pageType == PageType.FirstPage && getDataCount() <= 0) {
                LoadingPlainListView.this.showError();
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
        }

        @Override
        public final void setData(ArrayList<T> data) {
            super.setData(LoadingPlainListView.this.processData(data));
        }

        @Override
        public final int getViewTypeCount() {
            return LoadingPlainListView.this.getViewTypeCount();
        }

        @Override
        protected final void onRefreshing(boolean isRefresh) {
            super.onRefreshing(isRefresh);
            // Only an empty list gets the loading panel, so refreshing visible rows keeps them
            // shown.
            if (isRefresh && getDataCount() <= 0) {
                LoadingPlainListView.this.showLoading();
            }
        }

        @Override
        public final PositionedItem<T> newItem(int viewType) {
            return LoadingPlainListView.this.createItemAdapter(viewType);
        }

        @Override
        public final void setRefreshing(boolean isRefresh) {
            super.setRefreshing(isRefresh);
        }

    }

    /**
     * Without an initializer, the value assigned in createContentView during the super constructor
     * survives; an initializer would reset it to null.
     */
    protected ListContainer listContainer;
}
