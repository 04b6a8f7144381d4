/*
 * Finishes the trade screen it holds whenever its view is clicked. The view is not inspected and
 * no result is set.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.TradeActivity;

/**
 * 交易页面点击事件监听
 */
public final class TradeCloseListener implements View.OnClickListener
{
    final TradeActivity tradeActivity;

    public TradeCloseListener(TradeActivity tradeActivity)
    {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        tradeActivity.finish();
    }
}
