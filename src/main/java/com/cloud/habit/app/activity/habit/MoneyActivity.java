/*
 * Collects a whole amount, checks that it lies from 10 to 2000, and then either returns it to the
 * caller at once or first fetches the user's wallet. The title bar's confirm listener calls
 * submitMoney, and the checkWallet flag set in handleIntent picks the path. The wallet request is
 * built once and reused on later submits.
 */
package com.cloud.habit.app.activity.habit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.MoneyBalanceCallback;
import unnamed.MoneyCloseListener;
import unnamed.MoneyConfirmListener;
import unnamed.StringUtils;
import unnamed.WalletRequest;

/**
 * 金额页面
 */
public class MoneyActivity extends LoadingActivity {

	@ViewInject
	private EditText tvmoney;
	@ViewInject
	private TitleBar titlebar;

	private WalletRequest walletTask;// 获取用户钱包
	/**
	 * Read from the "checkwallet" extra, and true when the extra is absent, so a caller must pass
	 * false to skip the wallet lookup.
	 */
	private boolean checkWallet;// 是否需要验证用户钱包

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new MoneyCloseListener(this)); // 关闭按钮
		titlebar.setRightClickListener(new MoneyConfirmListener(this)); // 确定
																		// 按钮
	}

	// 提交金额
	public static void submitMoney(MoneyActivity activity) {
		String mstring = activity.tvmoney.getText().toString();
		if (StringUtils.isEmpty(mstring)) {
			showToast("请输入金额");
			activity.tvmoney.requestFocus();
		} else {
			int money;
			try {
				money = Integer.parseInt(mstring);
			} catch (NumberFormatException e) {
				// Text such as "abc", or a value past int range such as "99999999999", lands here,
				// and -1 then fails the range check below with the same toast.
				money = -1; // 无法解析的输入按超出范围处理
			}
			if (money < 10 || money > 2000) { // 限制金额 10 到 2000
				showToast("请输入10-2000的金额");
				activity.tvmoney.requestFocus();
			} else {

				// 如果不需验证直接返回金额
				if (!activity.checkWallet) {
					Intent i = new Intent();
					// The result extra is the amount times 100, so an input of 50 returns 5000.
					i.putExtra("money", money * 100);
					activity.setResult(Activity.RESULT_OK, i);
					activity.finish();
				} else {
					// 获取用户钱包数据
					if (activity.walletTask == null) {
						activity.walletTask = new WalletRequest(activity);
					}
					activity.showLoading();
					// The callback receives the unscaled amount, for example 50 rather than 5000.
					activity.walletTask.fetchWallet(new MoneyBalanceCallback(activity, money));
				}
			}
		}
	}

	// 初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);

	}

	// 处理传递过来的参数
	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		checkWallet = intent.getBooleanExtra("checkwallet", true); // 是否开启验证
	}

}
