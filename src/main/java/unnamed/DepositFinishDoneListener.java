/*
 * Closes the withdrawal finish page when its view is clicked, without setting a result. It behaves
 * exactly like DepositFinishCloseListener.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.DepositFinishActivity;

/**
 * 提现完成页面点击事件监听
 */
public final class DepositFinishDoneListener implements View.OnClickListener
{
    final DepositFinishActivity depositFinishActivity;

    public DepositFinishDoneListener(DepositFinishActivity depositFinishActivity)
    {
        this.depositFinishActivity = depositFinishActivity;
    }

    @Override
    public final void onClick(View view)
    {
        depositFinishActivity.finish();
    }
}
