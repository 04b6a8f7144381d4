/*
 * Score center screen: shows the score balance and a list of the rules with a positive score, and
 * opens the score log, exchange log and score exchange screens. loadInfo fetches a WalletInfo,
 * caches it in scoreInfo, writes the score into the shared Account and gives the filtered rules to
 * lstdata. The exchange screen is started with request code 1005, and a RESULT_OK return reloads
 * the info. The exchange button refuses until a load has brought a positive score.
 */
package com.cloud.habit.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.app.view.scorechannel.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.textview.NumberRollingView;

import java.util.ArrayList;

import unnamed.Account;
import unnamed.ApiResult;
import unnamed.Request;
import unnamed.ResponseHandler;
import unnamed.UserInfo.ScoreRule;
import unnamed.WalletInfo;
import unnamed.WalletRequest;

/**
 * 积分中心
 */
public class ScoreActivity extends LoadingActivity {

	@ViewInject
	public TitleBar titlebar;
	@ViewInject
	public NumberRollingView tvscore;
	@ViewInject
	public ListView lstdata;
	@ViewInject
	public TextView btnscorelog;
	@ViewInject
	public TextView btnexchangelog;
	@ViewInject
	public Button btnexchange;

	/**
	 * Created on the first loadInfo call and reused for every reload.
	 */
	public WalletRequest infoRequest;
	/**
	 * Last successful WalletInfo, which is null until a load succeeds and is passed on as the
	 * "entity" extra.
	 */
	public WalletInfo scoreInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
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
				ScoreActivity.this.finish();
			}
		});

		this.btnscorelog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreActivity.this.openActivity(ScoreLogActivity.class);
			}
		});
		this.btnexchangelog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreActivity.this.openActivity(ExchangeLogActivity.class);
			}
		});
		this.btnexchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks the exchange when nothing has loaded yet or the score is zero or below.
				if (scoreInfo == null || scoreInfo.score <= 0)
					showResToast(R.string.myscore_exchange_err);
				else {
					Intent intent = new Intent(ScoreActivity.this, ExchangeScoreActivity.class);
					intent.putExtra("entity", scoreInfo);
					startActivityForResult(intent, 1005);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a matching code with RESULT_OK reloads; a cancelled exchange leaves the shown
		// values unchanged.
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
					ScoreActivity.this.showResToast(R.string.myscore_getinfo_err);
				}
			}

			@Override
			public void onSuccess(Request<WalletInfo> response) {
				ApiResult<WalletInfo> result = response.getParser();
				final WalletInfo info = response.result;
				// The reply counts as failed when the parser reports failure or there is no
				// result, and the server's message is preferred over the built-in text.
				if (!result.isSuccess() || info == null) {
					String message = result.getMessage();
					if (TextUtils.isEmpty(message))
						message = getString(R.string.myscore_getinfo_err);
					showToast(message);
				} else {
					scoreInfo = info;
					// Keeps the shared Account's score in step with the server's value.
					Account.get().updateScore(info.score);
					tvscore.setNumber(String.valueOf(scoreInfo.score));
					ArrayList<ScoreRule> rules = Account.get().scorerules;
					// Only rules with a positive score are kept, and a null rule list gives an
					// empty list.
					ArrayList<ScoreRule> datas = new ArrayList<>();
					if (rules != null) {
						for (ScoreRule rule : rules) {
							if (rule.score > 0)
								datas.add(rule);
						}
					}
					// The whole filtered list is handed over on each load, an empty one included.
					lstdata.setData(datas);
				}
				showContent();
			}
		});
	}
}
