/*
 * Finishes the wallet screen on click, without inspecting the view or setting a result.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.WalletActivity;

/**
 * 钱包页面点击事件监听
 */
public final class WalletCloseListener implements View.OnClickListener
{
    final WalletActivity walletActivity;

    public WalletCloseListener(WalletActivity walletActivity)
    {
        this.walletActivity = walletActivity;
    }

    @Override
    public final void onClick(View view)
    {
        walletActivity.finish();
    }
}
