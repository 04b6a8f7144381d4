/*
 * Passes a click to the static RechargeActivity.submitRecharge helper with the held screen. It
 * ignores which view was clicked and reads no input itself.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.RechargeActivity;

public final class RechargeSubmitListener implements View.OnClickListener
{
    final RechargeActivity rechargeActivity;

    public RechargeSubmitListener(RechargeActivity rechargeActivity)
    {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        RechargeActivity.submitRecharge(rechargeActivity);
    }
}
