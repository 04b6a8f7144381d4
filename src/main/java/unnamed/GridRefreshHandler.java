/*
 * Ends the pull-to-refresh animation of a grid when it receives a message whose what is 1; every
 * other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.pulltorefresh.adapterview.PullToRefreshGridView;

public final class GridRefreshHandler extends Handler {
    final PullToRefreshGridView gridView;

    public GridRefreshHandler(PullToRefreshGridView pullToRefreshGridView) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so
        // messages are handled on that thread.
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
