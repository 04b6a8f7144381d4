/*
 * Finishes the recharge screen on any click of its view. No result is set here, unlike
 * RechargeSuccessRunnable, which sets RESULT_OK before finishing.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.RechargeActivity;

/**
 * 充值页面监听点击事件
 */
public final class RechargeCloseListener implements View.OnClickListener
{
    final RechargeActivity rechargeActivity;

    public RechargeCloseListener(RechargeActivity rechargeActivity)
    {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        rechargeActivity.finish();
    }
}
