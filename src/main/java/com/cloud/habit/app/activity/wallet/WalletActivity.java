/*
 * Shows the wallet balance in cents and links to recharge, withdraw and trade screens through
 * listeners built with this activity. loadBalance shows loading and fetches the wallet through a
 * lazily created WalletRequest. The WalletBalanceLoadCallback reaches back through the static
 * setBalance and getTvmoney to store and display the result. Loading is triggered by reload, by
 * opting in to load-on-resume, and by a RESULT_OK for request 1005.
 */
package com.cloud.habit.app.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.WalletBalanceLoadCallback;
import unnamed.WalletCloseListener;
import unnamed.WalletDepositListener;
import unnamed.WalletRechargeListener;
import unnamed.WalletRequest;
import unnamed.WalletTradeListener;

/**
 * 钱包
 */
public class WalletActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private TextView tvmoney;

    @ViewInject
    private Button btnrecharge;

    @ViewInject
    private Button btndeposit;

    private WalletRequest balanceTask;// 获取余额请求
    /**
     * Balance in cents. It is set through setBalance by WalletBalanceLoadCallback, and
     * read by listeners through getBalance.
     */
    private int balance = 0;// 余额

    /**
     * The static accessors let helper classes that hold the activity read and write its private
     * state. The deposit listener, for instance, can read the balance it passes on.
     */
    public static int getBalance(WalletActivity activity) {
        return activity.balance;
    }

    public static void setBalance(WalletActivity activity, int balance) {
        activity.balance = balance;
    }

    /**
     * Reuses a single request object across every reload and result-triggered refresh.
     */
    private void loadBalance() {
        if (balanceTask == null) {
            balanceTask = new WalletRequest(this);
        }
        showLoading();
        balanceTask.fetchWallet(new WalletBalanceLoadCallback(this));
    }

    public static TextView getTvmoney(WalletActivity activity) {
        return activity.tvmoney;
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        titlebar.setLeftClickListener(new WalletCloseListener(this));
        titlebar.setRightClickListener(new WalletTradeListener(this));
        btnrecharge.setOnClickListener(new WalletRechargeListener(this));
        btndeposit.setOnClickListener(new WalletDepositListener(this));
    }

    /**
     * Opts in to the base class's load-on-resume behaviour. The reload override below adds the
     * balance fetch to whatever the base reload does.
     */
    @Override
    protected final boolean shouldLoadOnResume() {
        return true;
    }

    @Override
    public final void reload() {
        super.reload();
        loadBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // Only RESULT_OK for request 1005 triggers a fresh fetch, so the shown balance reflects
        // the completed operation. Other codes are ignored.
        case 1005:
            if (resultCode == Activity.RESULT_OK) {
                loadBalance();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
    }

}
