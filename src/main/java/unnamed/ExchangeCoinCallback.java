/*
 * Wallet-change result handler for the coin-exchange screen, taking its failure text from the
 * mycoin_exchange_err string.
 */
package unnamed;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.wallet.ExchangeCoinActivity;

/**
 * 云币兑换结果
 */
public final class ExchangeCoinCallback extends WalletChangeCallback {

	public ExchangeCoinCallback(ExchangeCoinActivity activity) {
		super(activity, activity.getString(R.string.mycoin_exchange_err));
	}
}
