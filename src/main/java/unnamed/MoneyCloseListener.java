/*
 * Click listener that finishes the MoneyActivity it was created with, regardless of which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.MoneyActivity;

/** 关闭页面监听器 **/
public final class MoneyCloseListener implements View.OnClickListener {

    final MoneyActivity activity;

    public MoneyCloseListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 关闭页面
        activity.finish();
    }
}
