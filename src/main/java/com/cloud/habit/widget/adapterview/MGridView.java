/*
 * A grid that owns its data adapter, an optional progress bar and two paging flags. Construction
 * runs initView and then initAdapter, so initView must create dataAdapter before setAdapter hands
 * it to the grid. Subclasses that override initView must call it first. loadMore and refresh call
 * startLoading only while no load is running. stopLoading clears the flag and either shows the bar
 * in its cancelled state or hides it. Scroll events reach innerScrollListener, while
 * setOnScrollListener only stores the caller's listener in scrollListener.
 */
package com.cloud.habit.widget.adapterview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.cloud.habit.widget.MFooterBar;

import java.util.ArrayList;

import unnamed.DataListAdapter;
import unnamed.GridAdapter;
import unnamed.GridScrollListener;
import unnamed.PositionedItem;
import unnamed.ProgressIndicator;

public abstract class MGridView<T> extends com.cloud.habit.widget.base.MGridView {
    /**
     * Set true by stopLoading(true) and cleared again when a load-more starts.
     */
    public boolean noMore;
    /**
     * True from startLoading until stopLoading; while it is set, loadMore and refresh do nothing.
     */
    public boolean loading;

    protected ProgressIndicator footerBar;
    protected DataListAdapter<T> dataAdapter;

    public PositionedItem<T> newItem() {
        return null;
    }

    /**
     * Field initializers run after the super constructor returns and before initView, so this
     * listener exists by the time initView registers it.
     */
    protected OnScrollListener innerScrollListener = new GridScrollListener(this);
    public OnScrollListener scrollListener;

    public boolean isFooterEnabled() {
        return true;
    }

    public final ArrayList<T> getData() {
        // Null when there is no adapter.
        return dataAdapter == null ? null : dataAdapter.getData();
    }

    public MGridView(Context context) {
        this(context, null);
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Order matters: initAdapter passes dataAdapter, which initView creates, to setAdapter; in
        // the other order the grid would get null.
        initView();
        initAdapter();
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
        initAdapter();
    }

    public void initView() {
        // A zero colour is transparent, so no cache colour or selector highlight is drawn behind
        // cells.
        setCacheColorHint(0);
        setSelector(new ColorDrawable(0));

        // This runs inside the constructor, so an override must not depend on the subclass's own
        // fields, which are not set yet.
        if (isFooterEnabled()) {
            footerBar = new MFooterBar(mContext);
            footerBar.setVisibility(View.GONE);
        }

        //注册FooterView滚动条监听
        super.setOnScrollListener(innerScrollListener);

        // Built last and attached to the grid only by initAdapter, once this method returns.
        dataAdapter = new GridAdapter(this, mContext);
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
     * Makes the bar visible. When isLoading is true it resets the bar and selects the last adapter
     * position (10 rows select 9). When false it calls cancel.
     */
    private void showFooter(boolean isLoading) {
        if (footerBar != null) {
            footerBar.setVisibility(View.VISIBLE);

            if (isLoading) {
                footerBar.reset();

                if (getAdapter() != null) {
                    setSelection(getAdapter().getCount() - 1);
                }
            } else {
                footerBar.cancel();
            }
        }
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public void loadMore() {
        // A call made while a load runs is dropped, not queued.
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
     * Counts only data rows: with a HeaderViewListAdapter the wrapped adapter's count is used, so
     * 20 items plus a footer give 20, and no adapter gives 0.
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

    /**
     * Needs dataAdapter to exist; it notifies at once, so cells redraw right away.
     */
    public void setData(ArrayList<T> data) {
        dataAdapter.setData(data);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * loadMore passes true, which clears noMore and hides the bar; refresh passes false, which
     * shows the bar in its loading form.
     */
    protected void startLoading(boolean more) {
        this.loading = true;

        if (more) {
            this.noMore = false;
            hideFooter();
        }

        else {
            showFooter(true);
        }
    }

    /**
     * With true, it records the end of data and leaves the bar visible but cancelled; with false,
     * it hides the bar.
     */
    protected void stopLoading(boolean noMore) {
        this.loading = false;

        //是否有更多
        if (noMore) {
            this.noMore = true;
            showFooter(false);
        }

        else {
            hideFooter();
        }
    }

    public final void notifyDataSetChanged() {
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is not registered with the view: innerScrollListener stays registered, and the
     * caller's listener is only kept in scrollListener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
