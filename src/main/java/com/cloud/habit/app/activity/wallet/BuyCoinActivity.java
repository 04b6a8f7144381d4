/*
 * Lets a logged-in user buy coins by typing a whole amount in yuan. initData shows the exchange
 * rate taken from the shared Account. The submit listener checks the input, converts it to
 * hundredths and sends it through a WalletRequest that is created once, with a BuyCoinCallback
 * receiving the reply. An empty or too-small amount gets a toast and the field takes focus again,
 * and nothing is sent.
 */
package com.cloud.habit.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.BuyCoinCallback;
import unnamed.Account;
import unnamed.KeyboardUtils;
import unnamed.ValidateUtils;
import unnamed.WalletRequest;

/**
 * 购买云币
 */
public class BuyCoinActivity extends LoadingActivity {

	@ViewInject
	public TitleBar titlebar;
	@ViewInject
	public EditText tvmoney;
	@ViewInject
	public TextView tvrate;
	@ViewInject
	public Button btnsubmit;
	
	/**
	 * Created on the first accepted submit and reused for every later one.
	 */
	public WalletRequest buyRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycoin);
	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	public void handleIntent(Intent intentData) {
	}

	@Override
	public void initData() {
		// Fills the rate template with the account's moneyrate and the fixed count 1.
		this.tvrate.setText(this.getString(R.string.mycoin_buycoin_rate,Account.get().moneyrate,1));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BuyCoinActivity.this.finish();
			}
		});
		this.btnsubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 输入的金币值要大于等于1元
				final String strMoney = tvmoney.getText().toString();
				int errorTips = 0;
				if (ValidateUtils.isEmpty(strMoney))
					errorTips = R.string.mycoin_buycoin_plsinput_coin;
				else {
					int moneyYuan = Integer.parseInt(strMoney);
					// Whole yuan become hundredths, so 5 becomes 500, and the 100 floor below is
					// the one-yuan minimum.
					int moneyF = moneyYuan * 100;
					// When the app config reports debug, the minimum is skipped and even 0 is
					// sent.
					if (Application.getInstance().getConfig().isDebug() || moneyF >= 100) {
						if (buyRequest == null)
							buyRequest = new WalletRequest(BuyCoinActivity.this);
						// Loading is shown and the keyboard hidden before the call, and the return
						// skips the error toast below.
						BuyCoinActivity.this.showLoading();
						KeyboardUtils.hideKeyboard(BuyCoinActivity.this);
						buyRequest.buyCoin(moneyF, new BuyCoinCallback(BuyCoinActivity.this));
						return;
					} else
						errorTips = R.string.mycoin_buycoin_money_low;
				}
				// Reached only after a failed check, so errorTips always holds one of the two tip
				// ids here.
				showResToast(errorTips);
				tvmoney.requestFocus();
			}
		});
	}
}
