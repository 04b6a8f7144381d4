/*
 * The superclass is handed the coin log URL; this class adds nothing else.
 */
package com.cloud.habit.app.view.financiallog.coin;

import android.content.Context;

import unnamed.ApiUrls;
import unnamed.WalletLogListView;

/**
 * 云币日志
 */
public class ListView extends WalletLogListView {

	public ListView(Context context) {
		super(context, ApiUrls.COIN_LOG_URL);
	}
}
