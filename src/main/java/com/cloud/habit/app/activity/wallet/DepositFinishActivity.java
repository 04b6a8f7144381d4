/*
 * Shows the withdrawn amount, which arrives in cents as the "money" extra, formatted as yuan with
 * two decimals. The title bar's left button and the submit button each get a listener built with
 * this activity. finish always sets RESULT_OK first, so the starting screen sees success on every
 * path that closes the screen through finish.
 */
package com.cloud.habit.app.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import java.text.DecimalFormat;

import unnamed.DepositFinishCloseListener;
import unnamed.DepositFinishDoneListener;

/**
 * 提现完成
 */
public class DepositFinishActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private Button btnsubmit;

	@ViewInject
	private TextView tvdeposit;

	private int depositMoney;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new DepositFinishCloseListener(this));
		btnsubmit.setOnClickListener(new DepositFinishDoneListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		// Needs depositMoney to have been read by handleIntent first, for example 1500 cents
		// displays as "15.00". A missing extra shows 0.00.
		String moneyString = new DecimalFormat("0.00")
				.format(depositMoney / 100f);
		tvdeposit.setText("提现金额 ¥" + moneyString);
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		depositMoney = intent.getIntExtra("money", 0);
	}

	@Override
	public void finish() {
		// Set here rather than in the listeners so that the close button, the done button and any
		// other call to finish all report RESULT_OK.
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_finish);
	}
}
