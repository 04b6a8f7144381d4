/*
 * Reacts to a payment outcome on the recharge screen. Success or pending schedules the success
 * step, cancel only restores the content view, and fail also toasts the message.
 */
package unnamed;

import android.os.Handler;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.wallet.RechargeActivity;

public final class RechargePayCallback implements PayCallback
{
    final RechargeActivity rechargeActivity;

    public RechargePayCallback(RechargeActivity rechargeActivity)
    {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public final void onPayResult(PayResult result, String msg)
    {
        if (result == PayResult.succ || result == PayResult.doing)
        {
            // 支付成功或处理中时延迟3秒提示充值成功并关闭页面
            new Handler().postDelayed(new RechargeSuccessRunnable(this), 3000);
        }
        else if (result == PayResult.cancel)
        {
            rechargeActivity.showContent();
        }
        else if (result == PayResult.fail)
        {
            rechargeActivity.showContent();
            BaseActivity.showToast(msg);
        }

    }
}
