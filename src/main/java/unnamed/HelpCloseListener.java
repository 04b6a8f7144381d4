/*
 * Click listener that finishes the HelpActivity passed to its constructor, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.HelpActivity;

/** 关闭页面监听器 **/
public final class HelpCloseListener implements View.OnClickListener {

    final HelpActivity activity;

    public HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
