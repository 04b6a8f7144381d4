package unnamed;

import android.view.View;

import com.cloud.habit.widget.switchtab.SwitchTabBar;

/**
 * 选项卡点击监听
 */
public final class SwitchTabClickListener implements View.OnClickListener {
    /**
     * Clicking a tab moves the pager when one is available; otherwise the tab bar selects the tab
     * directly.
     */
    final SwitchTabBar.TabAdapter builder;
    private final int position;

    public SwitchTabClickListener(SwitchTabBar.TabAdapter tabAdapter, int index) {
        super();
        builder = tabAdapter;
        position = index;
    }

    @Override
    public final void onClick(View view) {
        // Both the provider and its controller are checked for null before setPage is used.
        if (SwitchTabBar.TabAdapter.getTabBar(builder).pagerProvider != null && SwitchTabBar.TabAdapter.getTabBar(builder).pagerProvider.getPagerController() != null) {
            SwitchTabBar.TabAdapter.getTabBar(builder).pagerProvider.getPagerController().setPage(position);
        } else {
            SwitchTabBar.TabAdapter.getTabBar(builder).selectTab(position);
        }
    }
}
