/*
 * Click handler for one tab of a switch tab bar; it holds the tab strip and that tab's index.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.switchtab.SwitchTabBar;

/**
 * 选项卡点击监听
 */
public final class SwitchTabClickListener implements View.OnClickListener {
    final SwitchTabBar.TabStrip builder;
    private final int position;

    public SwitchTabClickListener(SwitchTabBar.TabStrip tabAdapter, int index) {
        super();
        builder = tabAdapter;
        position = index;
    }

    @Override
    public final void onClick(View view) {
        // When the bar's pager provider supplies a pager, the click changes its page and does not
        // call selectTab; without a pager, the bar selects the tab directly.
        if (builder.getTabBar().pagerProvider != null && builder.getTabBar().pagerProvider.getPager() != null) {
            builder.getTabBar().pagerProvider.getPager().setPage(position);
        } else {
            builder.getTabBar().selectTab(position);
        }
    }
}
