/*
 * Confirm-button handler for WalletBalanceCallback's low-balance dialog. It reaches the
 * DetailActivity through that callback and opens WalletActivity with the static openActivity.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;

final class OpenWalletClickListener implements View.OnClickListener {

    final WalletBalanceCallback outer;

    OpenWalletClickListener(WalletBalanceCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity.openActivity(this.outer.activity, WalletActivity.class);
    }
}
