/*
 * Opens the trade screen from the wallet through the static WalletActivity.openActivity helper.
 * TradeCloseListener is what finishes it again.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.TradeActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

public final class WalletTradeListener implements View.OnClickListener
{
    final WalletActivity walletActivity;

    public WalletTradeListener(WalletActivity walletActivity)
    {
        this.walletActivity = walletActivity;
    }

    @Override
    public final void onClick(View view)
    {
        WalletActivity.openActivity(walletActivity, TradeActivity.class);
    }
}
