/*
 * Lets a logged-in user exchange score points. handleIntent needs the WalletInfo passed as
 * "entity" and closes the screen without it, and initData shows the score rate from Account. The
 * submit listener parses the entered score and sends it through a WalletRequest created once, with
 * an ExchangeScoreCallback taking the reply. Only an empty field is refused here, with a toast and
 * the focus put back on the field.
 */
package com.cloud.habit.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Account;
import unnamed.KeyboardUtils;
import unnamed.ExchangeScoreCallback;
import unnamed.ValidateUtils;
import unnamed.WalletInfo;
import unnamed.WalletRequest;

/**
 * 积分兑换
 */
public class ExchangeScoreActivity extends LoadingActivity {

	@ViewInject
	public TitleBar titlebar;
	@ViewInject
	public EditText tvscore;
	@ViewInject
	public TextView tvrate;
	@ViewInject
	public Button btnsubmit;
	
	public WalletRequest request;
	/**
	 * Wallet snapshot from the caller; if it is null the screen closes.
	 */
	public WalletInfo scoreInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_score);
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	public void handleIntent(Intent intentData) {
		scoreInfo = (WalletInfo) intentData.getSerializableExtra("entity");
		// Without the entity the screen shows the parameter error and finishes at once.
		if (scoreInfo == null) {
			showResToast(R.string.error_param);
			this.finish();
		}
	}

	@Override
	public void initData() {
		// Fills the rate template with the account's scorerate and the fixed count 1.
		this.tvrate.setText(this.getString(R.string.myscore_exchange_rate,Account.get().scorerate,1));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExchangeScoreActivity.this.finish();
			}
		});
		this.btnsubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String strScore = tvscore.getText().toString();
				int errorTips = 0;
				if (ValidateUtils.isEmpty(strScore))
					errorTips = R.string.myscore_exchange_plsinput_score;
				else {
					// No lower bound is checked here, so a score of 0 is sent as it is.
					int score = Integer.parseInt(strScore);
					if (request == null)
						request = new WalletRequest(ExchangeScoreActivity.this);
					ExchangeScoreActivity.this.showLoading();
					KeyboardUtils.hideKeyboard(ExchangeScoreActivity.this);
					// Loading is shown first and the callback handles the reply; the return skips
					// the error path.
					request.exchangeScore(score, new ExchangeScoreCallback(ExchangeScoreActivity.this));
					return;
				}
				// Reached only when the field is empty.
				showResToast(errorTips);
				tvscore.requestFocus();
			}
		});
	}
}
