/*
 * A LoadingLayout whose content panel is a pull-to-refresh grid of T, built during the super
 * constructor. The inner grid gets its loader from createLoader and reports each load back,
 * switching the outer panels: loading when a refresh starts empty, blank or error when the first
 * page is empty, content when a load finishes. reload and notifyDataSetChanged go straight to the
 * grid.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MGridView;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

import java.util.ArrayList;

import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.Request;

public abstract class LoadingGridView<T> extends LoadingLayout {

    public LoadingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Passes the list through unchanged before it is shown
    protected static ArrayList processData(ArrayList data) {
        return data;
    }

    /**
     * Unlike the base reload this does not call showLoading itself; within this class the loading
     * panel is shown only from onRefreshing.
     */
    @Override
    public final void reload() {
        this.pullGrid.refreshableView.loadMore();
    }

    @Override
	public final View createContentView() {
        this.pullGrid = new PullGrid(getContext());
        return this.pullGrid;
	}

    /**
     * Returning 0 makes LoadingLayout skip inflation and take the grid from createContentView.
     */
    @Override
	protected final int getLayoutResId() {
		return 0;
	}

    protected abstract PagedLoader<T> createLoader();

    /**
     * Does not call the base version, so attaching to a window never triggers the base
     * auto-reload; it only refreshes the grid's adapter.
     */
    @Override
    public final void notifyDataSetChanged() {
        this.pullGrid.refreshableView.notifyDataSetChanged();
    }

    public final class PullGrid extends PullToRefreshGridView<T> {
        public PullGrid(Context context) {
            super(context);
        }

        @Override
        public final MGridView<T> createGridView(Context context, AttributeSet attrs) {
            return new InnerGrid(context, attrs);
        }

        @Override
        public final int getMode() {
            return 1;
        }

        public final class InnerGrid extends PullToRefreshGridView<T>.InnerModelGridView {
            public InnerGrid(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            public final void onLoadFinished(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadFinished(loader, pageType);
                LoadingGridView.this.showContent();
            }

            @Override
            public final PositionedItem<T> newItem() {
                return null;
            }

            @Override
            public final boolean isFooterEnabled() {
                return true;
            }

            @Override
            protected final PagedLoader<T> createModel() {
                return LoadingGridView.this.createLoader();
            }

            @Override
            public final void onLoadSuccess(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadSuccess(loader, pageType);
                // Example: the first page returns no items, getDataCount() is 0, so the blank
                // panel replaces the grid; later pages never do this.
                if (pageType == PageType.FirstPage && getDataCount() <= 0) {
                    LoadingGridView.this.showBlank();
                }
            }

            @Override
            public final void onLoadEnd(Request<ListResult<T>> loader, PageType pageType) {
                super.onLoadEnd(loader, pageType);
                // Empty first page: error panel; otherwise, unless the loader state is -2, a short
                // get_data_err toast.
                if (pageType == PageType.FirstPage && getDataCount() <= 0) {
                    LoadingGridView.this.showError();
                } else if (loader.getState() != -2) {
                    Toast.makeText(Application.getContext(), R.string.get_data_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void initView() {
                super.initView();
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(true);
                disableEdgeEffect();
            }

            @Override
            public final void setData(ArrayList<T> data) {
                super.setData(LoadingGridView.processData(data));
            }

            @Override
            protected final void onRefreshing(boolean isRefresh) {
                super.onRefreshing(isRefresh);
                // Loading panel only when a refresh starts on an empty grid, so refreshing visible
                // items keeps them on screen.
                if (isRefresh && getDataCount() <= 0) {
                    LoadingGridView.this.showLoading();
                }
            }

            @Override
            public final void setRefreshing(boolean isRefresh) {
                super.setRefreshing(isRefresh);
            }

        }
    }

    /**
     * Has no initializer, so the grid stored by createContentView during the super constructor is
     * kept; an initializer would run afterwards and reset it to null.
     */
    protected PullGrid pullGrid;

}
