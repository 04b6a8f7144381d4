/*
 * Click listener that hands the submit action to MoneyActivity.submitMoney for the activity it
 * holds; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.MoneyActivity;

/** 提交监听器 **/
public final class MoneyConfirmListener implements View.OnClickListener {

    final MoneyActivity activity;

    public MoneyConfirmListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoneyActivity.submitMoney(activity);
    }
}
