/*
 * The superclass is handed the score exchange log URL; this class adds nothing else.
 */
package com.cloud.habit.app.view.exchangelog.score;

import android.content.Context;

import unnamed.ApiUrls;
import unnamed.WalletLogListView;

/**
 * 积分兑换记录
 */
public class ListView extends WalletLogListView {

	public ListView(Context context) {
		super(context, ApiUrls.SCORE_EXCHANGE_LOG_URL);
	}
}
