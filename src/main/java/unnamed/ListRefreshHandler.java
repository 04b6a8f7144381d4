/*
 * Ends the pull-to-refresh animation of a list when a message whose what is 1 arrives; other
 * messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.pulltorefresh.adapterview.PullToRefreshListView;

public final class ListRefreshHandler extends Handler {
    final PullToRefreshListView listView;

    public ListRefreshHandler(PullToRefreshListView pullToRefreshListView) {
        // Bound to the looper of the creating thread, as the no-argument Handler constructor does,
        // so messages run there.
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
