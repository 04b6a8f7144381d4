/*
 * Runs three seconds after a successful or pending payment. It restores the content view, toasts
 * success and finishes with RESULT_OK. setResult must come before finish for the caller to receive
 * the result.
 */
package unnamed;

import android.app.Activity;

import com.cloud.habit.activity.BaseActivity;

final class RechargeSuccessRunnable implements Runnable
{
    final RechargePayCallback payCallback;

    RechargeSuccessRunnable(RechargePayCallback payCallback)
    {
        this.payCallback = payCallback;
    }

    @Override
    public final void run()
    {
        payCallback.rechargeActivity.showContent();
        BaseActivity.showToast("充值成功");
        payCallback.rechargeActivity.setResult(Activity.RESULT_OK);
        payCallback.rechargeActivity.finish();
    }
}
