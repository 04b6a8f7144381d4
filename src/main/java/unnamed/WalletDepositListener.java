/*
 * Opens the withdrawal form from the wallet screen, passing the balance stored by
 * WalletBalanceLoadCallback as the "money" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.wallet.DepositActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

public final class WalletDepositListener implements View.OnClickListener
{
    final WalletActivity walletActivity;

    public WalletDepositListener(WalletActivity walletActivity)
    {
        this.walletActivity = walletActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A balance of 0 or less stops here with a toast, so only positive values reach the form.
        if (WalletActivity.getBalance(walletActivity) <= 0)
        {
            BaseActivity.showToast("未获取钱包金额或金额为0，无法提现");
        }
        else
        {
            Intent intent = new Intent(walletActivity, DepositActivity.class);
            intent.putExtra("money", WalletActivity.getBalance(walletActivity));
            // Uses request code 1005, the same code as the recharge launch.
            walletActivity.startActivityForResult(intent, 1005);
        }
    }
}
