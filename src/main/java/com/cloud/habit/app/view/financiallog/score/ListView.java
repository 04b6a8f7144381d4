package com.cloud.habit.app.view.financiallog.score;

import android.content.Context;

import unnamed.ApiUrls;
import unnamed.WalletLogListView;

/**
 * 积分日志
 */
public class ListView extends WalletLogListView {

	public ListView(Context context) {
		super(context, ApiUrls.SCORE_LOG_URL);
	}
}
