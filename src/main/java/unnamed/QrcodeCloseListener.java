/*
 * Click listener that finishes the QrcodeActivity given at construction and ignores which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.QrcodeActivity;

/** 关闭页面点击监听器 **/
public final class QrcodeCloseListener implements View.OnClickListener {

    final QrcodeActivity activity;

    public QrcodeCloseListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
