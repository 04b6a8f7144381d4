/*
 * Finishes the withdrawal finish page on click and ignores the clicked view. It does the same as
 * DepositFinishDoneListener, and neither sets a result.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.DepositFinishActivity;

public final class DepositFinishCloseListener implements View.OnClickListener
{
    final DepositFinishActivity depositFinishActivity;

    public DepositFinishCloseListener(DepositFinishActivity depositFinishActivity)
    {
        this.depositFinishActivity = depositFinishActivity;
    }

    @Override
    public final void onClick(View view)
    {
        depositFinishActivity.finish();
    }
}
