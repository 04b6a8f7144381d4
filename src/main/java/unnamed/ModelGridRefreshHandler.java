/*
 * Ends the pull-to-refresh of the model-backed grid variant when a message with what equal to 1
 * arrives; every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

public final class ModelGridRefreshHandler extends Handler {
    final PullToRefreshGridView gridView;

    public ModelGridRefreshHandler(PullToRefreshGridView pullToRefreshGridView) {
        // Bound to the looper of the creating thread, as with the no-argument Handler constructor,
        // so messages run on that thread.
        super();
        gridView = pullToRefreshGridView;
    }

    @Override
    public final void handleMessage( Message message) {
        switch (message.what) {
            case 1:
                gridView.completeRefresh();
                return;
            default:
                return;
        }
    }
}
