/*
 * Forwards a click to the withdrawal form's submitWithdraw method. The listener reads no input
 * itself and ignores which view was clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.DepositActivity;

public final class DepositSubmitListener implements View.OnClickListener
{
    final DepositActivity depositActivity;

    public DepositSubmitListener(DepositActivity depositActivity)
    {
        this.depositActivity = depositActivity;
    }

    @Override
    public final void onClick(View view)
    {
        depositActivity.submitWithdraw();
    }
}
