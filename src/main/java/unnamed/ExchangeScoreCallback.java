/*
 * Wallet-change result handler for the score-exchange screen, taking its failure text from the
 * myscore_exchange_err string.
 */
package unnamed;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.wallet.ExchangeScoreActivity;

/**
 * 积分兑换结果
 */
public final class ExchangeScoreCallback extends WalletChangeCallback {

	public ExchangeScoreCallback(ExchangeScoreActivity activity) {
		super(activity, activity.getString(R.string.myscore_exchange_err));
	}
}
