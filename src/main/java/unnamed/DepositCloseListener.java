/*
 * Finishes the withdrawal form it holds on any click. Nothing is sent back through setResult here.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.DepositActivity;

/**
 * 提现页面点击事件监听
 */
public final class DepositCloseListener implements View.OnClickListener
{
    final DepositActivity depositActivity;

    public DepositCloseListener(DepositActivity depositActivity)
    {
        this.depositActivity = depositActivity;
    }

    @Override
    public final void onClick(View view)
    {
        depositActivity.finish();
    }
}
