/*
 * The superclass is handed the coin exchange log URL; this class adds nothing else.
 */
package com.cloud.habit.app.view.exchangelog.coin;

import android.content.Context;

import unnamed.ApiUrls;
import unnamed.WalletLogListView;

/**
 * 云币兑换记录
 */
public class ListView extends WalletLogListView {

	public ListView(Context context) {
		super(context, ApiUrls.COIN_EXCHANGE_LOG_URL);
	}
}
