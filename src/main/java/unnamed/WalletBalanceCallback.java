/*
 * Checks the wallet balance before paying for a DetailActivity's message. A successful reply with
 * a non-null wallet either offers a top-up dialog or submits the amount. Otherwise it toasts the
 * server message or a fixed failure text. Every path shows the content, though a failure with
 * state -2 gets no toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class WalletBalanceCallback extends ResponseHandler<Wallet> {

    final DetailActivity activity;

    public WalletBalanceCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<Wallet> request) {
        ApiResult<Wallet> result = request.getParser();
        Wallet wallet = request.result;

        if (result.isSuccess() && wallet != null) {
            this.activity.showContent();
            // Only a strictly larger amount counts as short. For example, amount 50 against money
            // 30 opens the dialog, while amount 30 against money 30 submits.
            if (DetailActivity.getMessage(this.activity).amount > wallet.money) {
                DialogHelper.showConfirmDialog(this.activity,
                        "余额不足请去钱包充值", new OpenWalletClickListener(this));
            } else {
                DetailActivity.submitAmount(this.activity);
            }
        } else {
            String message = result.getMessage();
            DetailActivity.showToast(TextUtils.isEmpty(message) ? "获取钱包余额失败" : message);
            this.activity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<Wallet> request) {
        this.activity.showContent();

        if (request.getState() != -2) {
            DetailActivity.showToast("获取钱包余额失败");
        }
    }
}
