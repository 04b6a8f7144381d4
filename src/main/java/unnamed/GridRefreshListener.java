/*
 * Connects a pull-to-refresh grid to its model-backed grid view: a pull is allowed only while no
 * load is running, and starting a refresh asks the grid to load its model.
 */
package unnamed;

import com.cloud.habit.widget.adapterview.withmodel.MGridView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshBase;
import com.cloud.habit.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

public final class GridRefreshListener implements PullToRefreshBase.RefreshCallback {
    final PullToRefreshGridView gridView;

    public GridRefreshListener(PullToRefreshGridView pullToRefreshGridView) {
        super();
        gridView = pullToRefreshGridView;
    }

    @Override
    public final boolean canRefresh() {
        // Refusing while loading keeps a pull from starting a second load on top of one in
        // progress.
        return !((MGridView) gridView.refreshableView).isLoading();
    }

    @Override
    public final void onRefresh() {
        ((MGridView) gridView.refreshableView).loadModel(false);
    }
}
