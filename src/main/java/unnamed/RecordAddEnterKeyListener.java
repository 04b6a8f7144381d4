/*
 * Editor-action listener for RecordAddActivity that reports an action as handled only when it
 * comes with an Enter key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 回车键点击监听器 **/
public final class RecordAddEnterKeyListener implements TextView.OnEditorActionListener {

    final RecordAddActivity activity;

    public RecordAddEnterKeyListener(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions delivered without a KeyEvent return false, so they are not consumed.
        return null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
