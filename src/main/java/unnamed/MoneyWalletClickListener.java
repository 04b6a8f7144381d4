/*
 * Click listener for the insufficient-balance dialog built by MoneyBalanceCallback: it reaches
 * that callback's MoneyActivity and opens WalletActivity from it.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.MoneyActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

/** 钱包点击监听器 **/
final class MoneyWalletClickListener implements View.OnClickListener {

    final MoneyBalanceCallback callback;

    MoneyWalletClickListener(MoneyBalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // 跳转到我的钱包
        MoneyActivity.openActivity(callback.activity, WalletActivity.class);
    }
}
