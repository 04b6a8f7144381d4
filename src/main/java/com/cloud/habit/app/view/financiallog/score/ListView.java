/*
 * The superclass is handed the score log URL; this class adds nothing else.
 */
package com.cloud.habit.app.view.financiallog.score;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ApiUrls;
import unnamed.WalletLogListView;

/**
 * 积分日志
 */
public class ListView extends WalletLogListView {

	public ListView(Context context) {
		super(context, ApiUrls.SCORE_LOG_URL);
	}

	/**
	 * This constructor lets a layout inflate the list, passing the same URL along with the
	 * attributes.
	 */
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs, ApiUrls.SCORE_LOG_URL);
	}
}
