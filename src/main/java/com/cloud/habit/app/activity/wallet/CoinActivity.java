/*
 * Coin center screen: shows the score and coin balances and the rules with a positive score, and
 * opens the log, buy and exchange screens. isAutoLoad returns true to the base class, and loadInfo
 * fetches a WalletInfo, caches it in coinInfo, writes the score into the shared Account and
 * rebuilds the rule rows. The buy and both exchange screens are started with request code 1005,
 * and when one returns RESULT_OK with that code loadInfo runs again so the balances show the
 * change. Both exchange buttons read coinInfo, so they refuse until a load has succeeded.
 */
package com.cloud.habit.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.textview.NumberRollingView;

import java.util.ArrayList;

import unnamed.Account;
import unnamed.ApiResult;
import unnamed.Request;
import unnamed.ResponseHandler;
import unnamed.RuleItemView;
import unnamed.UserInfo.ScoreRule;
import unnamed.WalletInfo;
import unnamed.WalletRequest;

/**
 * 云币中心
 */
public class CoinActivity extends LoadingActivity {

	@ViewInject
	public TitleBar titlebar;
	@ViewInject
	public NumberRollingView tvscore;
	@ViewInject
	public NumberRollingView tvcoin;
	@ViewInject
	public LinearLayout llrules;
	@ViewInject
	public TextView btncoinlog;
	@ViewInject
	public TextView btnexchangelog;
	@ViewInject
	public Button btnbuycoin;
	@ViewInject
	public Button btnexchangescore;
	@ViewInject
	public Button btnexchangecoin;

	/**
	 * Created on the first loadInfo call and reused for every reload.
	 */
	public WalletRequest infoRequest;
	/**
	 * Last successful WalletInfo, which is null until a load succeeds and is passed on as the
	 * "entity" extra.
	 */
	public WalletInfo coinInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin);
	}

	@Override
	public boolean isAutoLoad() {
		return true;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
		super.initListeners();
		this.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoinActivity.this.finish();
			}
		});
		this.titlebar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		this.btncoinlog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoinActivity.this.openActivity(FinancialLogActivity.class);
			}
		});
		this.btnexchangelog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoinActivity.this.openActivity(ExchangeLogActivity.class);
			}
		});
		this.btnbuycoin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 1005 is shared with both exchange launches, and onActivityResult
				// handles all three the same way.
				CoinActivity.this.startActivityForResult(new Intent(CoinActivity.this, BuyCoinActivity.class), 1005);
			}
		});
		this.btnexchangecoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks the coin exchange when nothing has loaded yet or the coin balance is zero
				// or below.
				if (coinInfo == null || coinInfo.coin <= 0)
					showResToast(R.string.mycoin_exchange_err);
				else {
					Intent intent = new Intent(CoinActivity.this, ExchangeCoinActivity.class);
					// Sent as a serializable extra; the exchange screen reads it back under the
					// same key and closes if it is missing.
					intent.putExtra("entity", coinInfo);
					startActivityForResult(intent, 1005);
				}
			}
		});
		this.btnexchangescore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same guard for the score exchange, based on the cached score.
				if (coinInfo == null || coinInfo.score <= 0)
					showResToast(R.string.myscore_exchange_err);
				else {
					Intent intent = new Intent(CoinActivity.this, ExchangeScoreActivity.class);
					intent.putExtra("entity", coinInfo);
					startActivityForResult(intent, 1005);
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a matching code with RESULT_OK reloads; a cancelled screen leaves the shown values
		// unchanged.
		if (requestCode == 1005 && resultCode == RESULT_OK) {
			this.loadInfo();
		}
	}

	@Override
	public void onReload() {
		showLoading();
		loadInfo();
	}

	/**
	 * Both callbacks end by calling showContent, so the loading state is cleared after any reply.
	 */
	public final void loadInfo() {
		if (infoRequest == null)
			infoRequest = new WalletRequest(this);
		showLoading();
		infoRequest.getInfo(new ResponseHandler<WalletInfo>() {
			@Override
			public void onFailure(Request<WalletInfo> response) {
				showContent();
				// A state of -2 gets no toast; any other failure state shows the generic error.
				if (response.getState() != -2) {
					CoinActivity.this.showResToast(R.string.myscore_getinfo_err);
				}
			}

			@Override
			public void onSuccess(Request<WalletInfo> response) {
				ApiResult<WalletInfo> result = response.getParser();
				final WalletInfo info = response.result;
				// The reply counts as failed when the parser reports failure or there is no
				// result, and the server's message is shown in place of the built-in text when it
				// has one.
				if (!result.isSuccess() || info == null) {
					String message = result.getMessage();
					if (TextUtils.isEmpty(message))
						message = getString(R.string.myscore_getinfo_err);
					showToast(message);
				} else {
					coinInfo = info;
					// Keeps the shared Account's score in step with the server's value.
					Account.get().updateScore(info.score);
					tvscore.setNumber(String.valueOf(coinInfo.score));
					tvcoin.setNumber(String.valueOf(coinInfo.coin));

					// 积分规则
					ArrayList<ScoreRule> rules = Account.get().scorerules;
					// Only rules with a positive score are shown; a null rule list gives an empty
					// list, so every row is hidden.
					final ArrayList<ScoreRule> datas = new ArrayList<>();
					if (rules != null) {
						for (ScoreRule rule : rules) {
							if (rule.score > 0)
								datas.add(rule);
						}
					}
					int i = 0;
					// Existing rows are refilled before new ones are added: with 2 kept rules and
					// 4 existing rows, rows 0 and 1 are refilled and shown, and the loop below
					// hides rows 2 and 3.
					for (; i < datas.size(); i++) {
						RuleItemView view = null;
						if (i < llrules.getChildCount())
							view = (RuleItemView) llrules.getChildAt(i);
						else {
							view = new RuleItemView(CoinActivity.this);
							llrules.addView(view);
						}
						view.setRule(datas.get(i));
						view.setVisibility(View.VISIBLE);
					}
					// Leftover rows from a longer earlier list are hidden, not removed, so a later
					// load can reuse them.
					for (int j = i; j < llrules.getChildCount(); j++) {
						llrules.getChildAt(j).setVisibility(View.GONE);
					}
				}
				showContent();
			}
		});
	}
}
