/*
 * Ends the pull-to-refresh of the model-backed list variant when a message with what equal to 1
 * arrives; every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public final class ModelListRefreshHandler extends Handler {
    final PullToRefreshListView listView;

    public ModelListRefreshHandler(PullToRefreshListView pullToRefreshListView) {
        // Bound to the looper of the creating thread, as with the no-argument Handler constructor,
        // so messages run on that thread.
        super();
        listView = pullToRefreshListView;
    }

    @Override
    public final void handleMessage( Message message) {
        switch (message.what) {
            case 1:
                listView.completeRefresh();
                return;
            default:
                return;
        }
    }
}
