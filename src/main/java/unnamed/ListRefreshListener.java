/*
 * Connects a pull-to-refresh list to its model-backed list view; a refresh starts only when the
 * list allows pulling and is not already loading, and it asks the list to load its model.
 */
package unnamed;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshBase;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public
final class ListRefreshListener implements PullToRefreshBase.RefreshCallback{
    final PullToRefreshListView listView;

    public ListRefreshListener( PullToRefreshListView pullToRefreshListView) {
        super();
        listView = pullToRefreshListView;
    }

    @Override
    public final boolean canRefresh() {
        // Both conditions must hold: with pulling disabled the gesture never refreshes, and while
        // loading it is refused so two loads do not overlap.
        return ((MListView) listView.refreshableView).isPullEnabled() && !((MListView) listView.refreshableView).isLoading();
    }

    @Override
    public final void onRefresh() {
        ((MListView) listView.refreshableView).loadModel(false);
    }
}
