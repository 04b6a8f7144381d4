/*
 * Lets a logged-in user exchange coins. handleIntent needs the WalletInfo passed as "entity" and
 * closes the screen without it, and initData shows the coin rate from Account. The submit listener
 * parses the entered count and sends it through a WalletRequest created once, with an
 * ExchangeCoinCallback taking the reply. Only an empty field is refused here, with a toast and the
 * focus put back on the field.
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
import unnamed.ExchangeCoinCallback;
import unnamed.ValidateUtils;
import unnamed.WalletInfo;
import unnamed.WalletRequest;

/**
 * 云币兑换
 */
public class ExchangeCoinActivity extends LoadingActivity {

	@ViewInject
	public TitleBar titlebar;
	@ViewInject
	public EditText tvcoin;
	@ViewInject
	public TextView tvrate;
	@ViewInject
	public Button btnsubmit;
	
	public WalletRequest request;
	/**
	 * Wallet snapshot from the caller; if it is null the screen closes.
	 */
	public WalletInfo coinInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_coin);
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	public void handleIntent(Intent intentData) {
		coinInfo = (WalletInfo) intentData.getSerializableExtra("entity");
		// Without the entity the screen shows the parameter error and finishes at once.
		if (coinInfo == null) {
			showResToast(R.string.error_param);
			this.finish();
		}
	}

	@Override
	public void initData() {
		// Fills the rate template with the account's coinrate and the fixed count 1.
		this.tvrate.setText(this.getString(R.string.mycoin_exchange_rate,Account.get().coinrate,1));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExchangeCoinActivity.this.finish();
			}
		});
		this.btnsubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String strCoin = tvcoin.getText().toString();
				int errorTips = 0;
				if (ValidateUtils.isEmpty(strCoin))
					errorTips = R.string.mycoin_exchange_plsinput_coin;
				else {
					// No lower bound is checked here, unlike the buy screen, so 0 is sent as it
					// is.
					int coin = Integer.parseInt(strCoin);
					if (request == null)
						request = new WalletRequest(ExchangeCoinActivity.this);
					ExchangeCoinActivity.this.showLoading();
					KeyboardUtils.hideKeyboard(ExchangeCoinActivity.this);
					// Loading is shown first and the callback handles the reply; the return skips
					// the error path.
					request.exchangeCoin(coin, new ExchangeCoinCallback(ExchangeCoinActivity.this));
					return;
				}
				// Reached only when the field is empty.
				showResToast(errorTips);
				tvcoin.requestFocus();
			}
		});
	}
}
