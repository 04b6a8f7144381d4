/*
 * Lists money records loaded by a LogListRequest. Rows come from TradeListItemView, and the blank
 * and error states use grey views.
 */
package com.cloud.habit.app.view.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.LogListRequest;
import unnamed.MoneyRecord;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TradeListItemView;

public class ListView extends LoadingListView<MoneyRecord> {

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final PositionedItem createFooter() {
		return new TradeListItemView(mContext);
	}

	@Override
	public final View createBlankView() {
		return new BlankViewGrey(mContext);
	}
	@Override
	public final PagedLoader<MoneyRecord> createLoader() {
						// No instance is cached, so each call builds a new request. The context is
						// passed as host only if it is a RequestHost.
						return new LogListRequest(mContext instanceof RequestHost ? (RequestHost) mContext : null);
	}
	@Override
	public final View createErrorView() {
		return new ErrorViewGrey(mContext);
	}
}
