/*
 * A swipe-menu list that holds its data adapter, a progress bar and the same two paging flags as
 * the grid, plus a list mode. In mode 1 the bar is a footer and loading scrolls to the bottom. In
 * other modes the bar is a header and loading scrolls to the top, and mode 2 also stacks rows from
 * the bottom. Rows come from createItem, which by default calls newItem with the row's view type.
 * startLoading and stopLoading switch the flags, the bar and the footer dividers together.
 */
package com.cloud.habit.widget.adapterview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.cloud.habit.widget.MFooterBar;
import com.cloud.habit.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;

import unnamed.DataListAdapter;
import unnamed.ListViewAdapter;
import unnamed.ListScrollListener;
import unnamed.PositionedItem;
import unnamed.ProgressIndicator;

public abstract class MListView<T> extends SwipeMenuListView<T> {
    /**
     * Set true by stopLoading(true) and cleared when a load-more starts.
     */
    public boolean noMore;
    /**
     * True from startLoading until stopLoading; refresh and loadMore skip while it is set.
     */
    public boolean loading;

    protected ProgressIndicator footerBar;
    protected DataListAdapter<T> dataAdapter;

    public PositionedItem<T> newItem(int viewType) {
        return null;
    }

    // The row for the item at position; by default the one newItem makes
    public PositionedItem createItem(int position, Object item, int viewType) {
        return newItem(viewType);
    }

    // Below getViewTypeCount
    public int getItemViewType(int position, T data) {
        return 0;
    }

    /**
     * Includes the progress bar whenever it was added as a header, which happens in modes other
     * than 1.
     */
    public int getHeaderCount() {
        return getHeaderViewsCount();
    }

    // Rows per line: one in a list
    protected int getSpanCount() {
        return 1;
    }

    protected OnScrollListener innerScrollListener = new ListScrollListener(this);
    public OnScrollListener scrollListener;

    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Defaults to isPullRefreshEnabled, so overriding that one changes both.
     */
    public boolean isPullEnabled() {
        return isPullRefreshEnabled();
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    public boolean isAutoLoadEnabled() {
        return true;
    }

    public boolean hasFooterHint() {
        return true;
    }

    public boolean isFooterEnabled() {
        return true;
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        //已设置Adapter时需要先移除再添加
        if (getAdapter() != null) {
            this.setAdapter(null);

            super.addHeaderView(v, data, isSelectable);

            this.setAdapter(dataAdapter);
        }

        else {
            super.addHeaderView(v, data, isSelectable);
        }
    }

    //默认模式
    public int getListMode()
    {
        return 1;
    }

    public final ArrayList<T> getData() {
        return dataAdapter == null ? null : dataAdapter.getData();
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        initAdapter();
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
        initAdapter();
    }

    /**
     * Runs from the constructor, so overrides of getListMode and isFooterEnabled run before the
     * subclass's fields are set.
     */
    public void initView() {
        setCacheColorHint(0);
        setSelector(new ColorDrawable(0));
        setDividerHeight(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        disableEdgeEffect();

        //反转的Item以及滚动样式
        if (getListMode() == 2) {
            setStackFromBottom(true);
            setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        }

        //默认需要的FooterView
        if (isFooterEnabled()) {
            footerBar = new MFooterBar(mContext);
            footerBar.setVisibility(View.GONE);
            // Footer dividers start off, and startLoading and stopLoading turn them on and off.
            setFooterDividersEnabled(false);

            //普通模式
            if (getListMode() == 1) {
                addFooterView((View) footerBar);
            }
            //需要特殊处理的宿模式
            else {
                // Here the bar sits above the rows, because in these modes later pages are
                // inserted at the top. The adapter is still null, so addHeaderView takes its plain
                // branch.
                addHeaderView((View) footerBar);
            }
        }

        //注册FooterView滚动条监听
        super.setOnScrollListener(innerScrollListener);

        // Created after the bar is added; initAdapter then sets it on the list.
        dataAdapter = new ListViewAdapter(this, mContext);
    }

    private void initAdapter() {
        setAdapter(dataAdapter);
    }

    private void hideFooter() {
        if (footerBar != null) {
            footerBar.setVisibility(View.GONE);
        }
    }

    /**
     * While loading, it scrolls the bar into view: to the bottom in mode 1, to the top otherwise.
     * When not loading, a bar with a hint stays visible but cancelled; without a hint, the earlier
     * VISIBLE is undone.
     */
    private void showFooter(boolean isLoading) {
        if (footerBar != null) {
            footerBar.setVisibility(View.VISIBLE);

            if (isLoading) {
                footerBar.reset();

                //普通模式
                if (getListMode() == 1) {
                    this.scrollToBottom();
                }
                //需要特殊处理的宿模式
                else {
                    this.scrollToTop();
                }
            } else if (hasFooterHint()) {
                footerBar.cancel();
            } else {
                footerBar.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public void loadMore() {
        if (!isLoading()) {
            startLoading(true);
        }
    }

    public void refresh() {
        if (!isLoading()) {
            startLoading(false);
        }
    }

    /**
     * In mode 1 the footer bar makes ListView wrap the adapter, so 15 rows plus the bar still
     * count as 15.
     */
    public final int getDataCount() {
        int count = 0;

        ListAdapter adapter = getAdapter();

        if (adapter != null) {
            if (adapter instanceof HeaderViewListAdapter) {
                count = ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
            } else {
                count = adapter.getCount();
            }
        }

        return count;
    }

    public void setData(ArrayList<T> data) {
        dataAdapter.setData(data);
        dataAdapter.notifyDataSetChanged();
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * loadMore (true) clears noMore and hides the bar; refresh (false) turns the dividers on and
     * shows the bar loading.
     */
    public void startLoading(boolean more) {
        this.loading = true;

        if (more) {
            this.noMore = false;
            hideFooter();
        }

        else {
            setFooterDividersEnabled(true);
            showFooter(true);
        }
    }

    /**
     * With noMore, the bar is shown cancelled (or hidden when there is no hint) and the dividers
     * stay on; otherwise both are turned off.
     */
    protected void stopLoading(boolean noMore) {
        this.loading = false;

        //是否有更多
        if (noMore) {
            this.noMore = true;
            showFooter(false);

            setFooterDividersEnabled(true);
        }

        else {
            hideFooter();
            setFooterDividersEnabled(false);
        }
    }

    public final void notifyDataSetChanged() {
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stored: innerScrollListener remains the registered listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
