/*
 * Top-up screen. The static submitRecharge is given the activity, reads a whole-yuan amount,
 * converts it to cents and enforces a 1000-cent minimum unless the "isdebug" preference is true.
 * It then hands the order to the PayManager singleton. State is shared through that singleton:
 * each submit replaces its payCallback, and its orderRequest is created once and then reused. A
 * PayRequestHandler built with the manager receives the preorder response.
 */
package com.cloud.habit.app.activity.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.KeyboardUtils;
import unnamed.PayManager;
import unnamed.PayRequestHandler;
import unnamed.PreferenceUtils;
import unnamed.RechargeCloseListener;
import unnamed.RechargePayCallback;
import unnamed.RechargeSubmitListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WalletRequest;

public class RechargeActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private EditText tvmoney;

	@ViewInject
	private Button btnsubmit;

	/**
	 * Static and given the activity, so listener classes holding the activity can trigger a submit
	 * without reaching its private fields.
	 */
	public static void submitRecharge(RechargeActivity activity) {
		String moneyStr = activity.tvmoney.getText().toString();
		if (StringUtils.isEmpty(moneyStr)) {
			ToastUtil.postToast("请输入充值金额", Toast.LENGTH_SHORT);
			activity.tvmoney.requestFocus();
		} else {
			// The input is read as whole yuan, so "20" becomes 2000 cents.
			int money = Integer.parseInt(moneyStr) * 100;
			if (!PreferenceUtils.getBoolean("isdebug", false)) {
				// 1000 cents is 10 yuan, so "9" (900) is rejected and "10" passes.
				if (money < 1000) {
					ToastUtil
							.postToast("您的充值金额不能小于10元", Toast.LENGTH_SHORT);
					activity.tvmoney.requestFocus();
					return;
				}
			}

			activity.showLoading();
			KeyboardUtils.hideKeyboard(activity);
			PayManager payManager = PayManager.getInstance();

			// Overwritten on every submit, so the callback always points at the activity that
			// started the latest order.
			payManager.payCallback = new RechargePayCallback(activity);

			// Lives on the singleton, so it outlasts this activity. It is built with null instead
			// of an activity because it is shared.
			if (payManager.orderRequest == null)
				payManager.orderRequest = new WalletRequest(null);

			payManager.orderRequest.preorder(
					money,
					new PayRequestHandler(payManager));
		}
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new RechargeCloseListener(this));
		btnsubmit.setOnClickListener(new RechargeSubmitListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
	}
}
