/*
 * Loads the wallet balance into the wallet screen. A successful reply that carries a wallet stores
 * its money value as the balance and displays it. Any other reply toasts a message, and every path
 * restores the content view.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

import java.text.DecimalFormat;

public final class WalletBalanceLoadCallback extends ResponseHandler<Wallet>
{
    final WalletActivity walletActivity;

    public WalletBalanceLoadCallback(WalletActivity walletActivity)
    {
        this.walletActivity = walletActivity;
    }

    @Override
    public final void onSuccess(Request<Wallet> requestResult)
    {
        ApiResult<Wallet> apiResponse = requestResult.getParser();
        Wallet wallet = requestResult.result;
        if (apiResponse.isSuccess() && wallet != null)
        {
            WalletActivity.setBalance(walletActivity, wallet.money);
            // The balance is shown in hundredths: 1234 becomes 12.34 and 5 becomes 0.05, through a
            // float division and a two-decimal format.
            WalletActivity.getTvmoney(walletActivity).setText((new DecimalFormat("0.00")).format((float) WalletActivity.getBalance(walletActivity) / 100));
            walletActivity.showContent();
        }
        else
        {
            // The stored balance is left unchanged here, so WalletDepositListener still sees the
            // earlier value.
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg))
            {
                msg = "获取钱包金额失败";
            }
            BaseActivity.showToast(msg);
            walletActivity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<Wallet> requestResult)
    {
        walletActivity.showContent();
        if (requestResult.getState() != -2)
        {
            BaseActivity.showToast("获取钱包金额失败");
        }
    }
}
