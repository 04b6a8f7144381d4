/*
 * Click handler for one tab of a clicked tab bar, holding the bar and that tab's index.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.clickedtab.ClickedTabBar;

public final class TabClickListener implements View.OnClickListener {
    private final int index;
    final ClickedTabBar tabBar;

    public TabClickListener(ClickedTabBar clickedTabBar, int idx) {
        super();
        tabBar = clickedTabBar;
        index = idx;
    }

    @Override
    public final void onClick(View view) {
        // A set tabChangeListener takes over entirely: it receives the index, and the bar does not
        // select the tab itself.
        if (tabBar.tabChangeListener != null) {
            tabBar.tabChangeListener.onSelect(index);
        } else {
            tabBar.selectTab(index);
        }
    }
}
