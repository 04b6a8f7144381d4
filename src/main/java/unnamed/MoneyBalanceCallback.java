/*
 * Handles the wallet-balance response for MoneyActivity by comparing the chosen amount, multiplied
 * by 100, with the wallet's money. When the balance is lower, a confirm dialog offers the wallet
 * page. Otherwise the same scaled amount goes back to the caller. A failed or empty response
 * restores the content view and shows an error toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cloud.habit.app.activity.habit.MoneyActivity;

/** 请求钱包余额回调 **/
public final class MoneyBalanceCallback extends ResponseHandler<Wallet> {

    final MoneyActivity activity;
    private final int amount;

    public MoneyBalanceCallback(MoneyActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onSuccess(Request<Wallet> requestResult) {
        ApiResult<Wallet> apiResponse = requestResult.getParser();
        Wallet entity = requestResult.result;

        if (apiResponse.isSuccess() && entity != null) {
            activity.showContent();
            // For example, amount 5 gives 500: with money 300 the dialog opens, and with money 500
            // the extra "money" is 500 and the page finishes with RESULT_OK.
            if (amount * 100 > entity.money) {
                // 余额不足，跳转到充值页去充值
                DialogHelper.showConfirmDialog(activity, "余额不足请去钱包充值", new MoneyWalletClickListener(this));
            } else {
                // 返回上一页
                Intent intent = new Intent();
                intent.putExtra("money", amount * 100);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            String message = apiResponse.getMessage();
            MoneyActivity.showToast(TextUtils.isEmpty(message) ? "校验金额失败" : message);
            activity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<Wallet> requestResult) {
        activity.showContent();
        // State -2 skips the toast, but the content view has already been restored above.
        if (requestResult.getState() != -2) {
            MoneyActivity.showToast("校验金额失败");
        }
    }
}
