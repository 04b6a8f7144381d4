package com.cloud.habit.app.view.tradelog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingPullRefreshListView;

import unnamed.DataSourceListener;
import unnamed.ItemCell;
import unnamed.ListDataSource;
import unnamed.TradeLogCell;
import unnamed.TradeLogDataSource;
import unnamed.TradeLogItem;

public class ListView extends LoadingPullRefreshListView<TradeLogItem> {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every row uses the same TradeLogCell, whatever the type or index.
     */
    @Override
    public ItemCell<TradeLogItem> createCell(int type, TradeLogItem itemVM, int index) {
        return createDefaultCell();
    }

    @Override
    public View createBlankView() {
        return new BlankViewGrey(context);
    }

    @Override
    public View createErrorView() {
        return new ErrorViewGrey(context);
    }

    public ItemCell<TradeLogItem> createDefaultCell() {
        return new TradeLogCell(context);
    }

    @Override
    public ListDataSource<TradeLogItem> createDataSource() {
        Context context = this.context;
        DataSourceListener listener = null;
        if (context instanceof DataSourceListener) {
            listener = (DataSourceListener) context;
        }

        // Passes the hosting context as the data source listener only when it implements
        // DataSourceListener; otherwise the source gets null.
        return new TradeLogDataSource(listener);
    }
}
