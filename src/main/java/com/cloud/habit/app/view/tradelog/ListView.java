/*
 * Pull-to-refresh list of MoneyRecord entries. The base LoadingPullRefreshListView asks this class
 * for row views, blank and error placeholders, and the loader. Every row is a TradeListItemView
 * and both placeholders are the grey variants. Each createLoader call builds a new LogListRequest,
 * tied to the hosting context only when that context is a RequestHost.
 */
package com.cloud.habit.app.view.tradelog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingPullRefreshListView;

import unnamed.LogListRequest;
import unnamed.MoneyRecord;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TradeListItemView;

public class ListView extends LoadingPullRefreshListView<MoneyRecord> {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every row uses the same TradeListItemView, whatever the type or index.
     */
    @Override
    public PositionedItem<MoneyRecord> createCell(int type, MoneyRecord itemVM, int index) {
        return createDefaultCell();
    }

    @Override
    public View createBlankView() {
        return new BlankViewGrey(mContext);
    }

    @Override
    public View createErrorView() {
        return new ErrorViewGrey(mContext);
    }

    /**
     * createCell calls this for every row, so changing the view returned here changes every row in
     * the list.
     */
    public PositionedItem<MoneyRecord> createDefaultCell() {
        return new TradeListItemView(mContext);
    }

    /**
     * Nothing is cached in a field: each call returns a fresh LogListRequest.
     */
    @Override
    public PagedLoader<MoneyRecord> createLoader() {
        Context context = this.mContext;
        RequestHost listener = null;
        if (context instanceof RequestHost) {
            listener = (RequestHost) context;
        }

        // Passes the hosting context as the data source listener only when it implements
        // RequestHost; otherwise the source gets null.
        return new LogListRequest(listener);
    }
}
