/*
 * Starts the recharge screen for a result under request code 1005, the same code used for the
 * withdrawal form. RechargeSuccessRunnable returns RESULT_OK from that screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.wallet.RechargeActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

public final class WalletRechargeListener implements View.OnClickListener
{
    final WalletActivity walletActivity;

    public WalletRechargeListener(WalletActivity walletActivity)
    {
        this.walletActivity = walletActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(walletActivity, RechargeActivity.class);
        walletActivity.startActivityForResult(intent, 1005);
    }
}
