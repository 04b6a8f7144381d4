/*
 * Wallet-change result handler for the coin-purchase screen, with its own fixed failure text.
 */
package unnamed;

import com.cloud.habit.app.activity.wallet.BuyCoinActivity;

/**
 * 购买云币结果
 */
public final class BuyCoinCallback extends WalletChangeCallback {

	public BuyCoinCallback(BuyCoinActivity activity) {
		super(activity, "购买失败");
	}
}
