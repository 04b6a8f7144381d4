/*
 * Lets the user withdraw part of a wallet total that arrives in cents as the "money" extra.
 * initData shows that total in yuan and prefills the input with it. submitWithdraw turns the input
 * into cents and checks it against a 500-cent minimum (skipped when the "isdebug" preference is
 * true) and against the total. It then shows loading and sends the amount through a WalletRequest,
 * with a DepositCallback that carries the same amount. Helper listeners are built with this
 * activity and reach the input through getTvdeposit.
 */
package com.cloud.habit.app.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import java.text.DecimalFormat;

import unnamed.DepositAmountWatcher;
import unnamed.DepositCallback;
import unnamed.DepositCloseListener;
import unnamed.DepositSubmitListener;
import unnamed.KeyboardUtils;
import unnamed.PreferenceUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WalletRequest;

public class DepositActivity extends LoadingActivity {

	private int totalMoney;// 总金额

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private TextView tvmoney;

	@ViewInject
	private EditText tvdeposit;

	@ViewInject
	private Button btnsubmit;

	private WalletRequest withdrawTask;// 提现请求

	/**
	 * Gives helpers constructed with this activity, such as the text watcher, access to the
	 * private input field.
	 */
	public static EditText getTvdeposit(DepositActivity activity) {
		return activity.tvdeposit;
	}

	/**
	 * 提现
	 */
	public void submitWithdraw() {
		String dString = tvdeposit.getText().toString();

		if (StringUtils.isEmpty(dString)) {
			ToastUtil.postToast("请输入提现金额", Toast.LENGTH_SHORT);
			tvdeposit.requestFocus();
		} else {
			// Converts yuan text to cents with rounding, so "12.345" becomes 1235 and "5" becomes
			// 500. A decimal comma (the prefill in such locales) reads as a point; text that is
			// still no number gets a toast.
			int depositMoney;
			try {
				depositMoney = (int) Math.round(Double.parseDouble(dString.replace(',', '.')) * 100);
			} catch (NumberFormatException e) {
				ToastUtil.postToast("请输入正确的提现金额", Toast.LENGTH_SHORT);
				tvdeposit.requestFocus();
				return;
			}

			// The minimum is 500 cents, that is 5 yuan: "4.99" becomes 499 and is rejected, while
			// "5" becomes 500 and passes.
			if (!PreferenceUtils.getBoolean("isdebug", false)) {
				if (depositMoney < 500) {
					ToastUtil.postToast("您申请的提现金额不能小于5元",
							Toast.LENGTH_SHORT);
					tvdeposit.requestFocus();
					return;
				}
			}

			// Both sides are in cents. With a total of 1000, "10.01" gives 1001 and is rejected,
			// while "10" gives exactly 1000 and is allowed.
			if (depositMoney > totalMoney) {
				ToastUtil.postToast("您申请的提现金额不能大于总金额",
						Toast.LENGTH_SHORT);
				tvdeposit.requestFocus();
			} else {
				// The request object is created on the first valid submit and reused by later
				// ones, including resubmits from onActivityResult.
				if (withdrawTask == null) {
					withdrawTask = new WalletRequest(this);
				}

				KeyboardUtils.hideKeyboard(this);

				showLoading();

				withdrawTask.deposit(depositMoney, new DepositCallback(this,
						depositMoney));
			}

		}
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new DepositCloseListener(this));

		tvdeposit.addTextChangedListener(new DepositAmountWatcher(this));
		btnsubmit.setOnClickListener(new DepositSubmitListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();

		// Needs handleIntent to have set totalMoney first, otherwise both views show 0.00. For
		// example, 1234 cents formats as "12.34", so the input starts at the full balance.
		String moneyString = new DecimalFormat("0.00")
				.format(totalMoney / 100f);
		tvmoney.setText("我的总金额：¥ " + moneyString);
		tvdeposit.setText(moneyString);
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// A missing extra leaves the total at 0, so every positive amount fails the upper-bound
		// check.
		totalMoney = intent.getIntExtra("money", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK for request 1005 is passed on to this screen's caller before closing. A
		// RESULT_OK for 1007 reruns the whole validation and submit with the current input.
		switch (requestCode) {
		case 1005:
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;

		case 1007:
			if (resultCode == Activity.RESULT_OK) {
				submitWithdraw();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit);
	}
}
