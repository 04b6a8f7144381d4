/*
 * Tab screens get their tab views through createTabView the first time a tab is selected, add them
 * to the shared container and reuse them afterwards. initData allocates the view array and selects
 * tab 0, and initListeners routes tab bar taps into onSelect. After each selection, a flag makes
 * the next touch that lands inside the content area, above the tab bar's height, force one
 * relayout of the container.
 */
package com.cloud.habit.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

import unnamed.KeyboardUtils;
import unnamed.ScreenInfo;
import unnamed.TabSelectListener;

/**
 * Tab host with lazily created tab views (three by default) stacked in one container; only the
 * selected tab is shown.
 */
public abstract class BaseClickedTabActivity extends BaseActivity implements TabSelectListener {
    protected ViewGroup container;
    protected ClickedTabBar tabBar;
    protected View[] tabViews;
    protected int currentTab;
    protected boolean needsRelayout;

    @Override
    protected final void findViews() {
        super.findViews();
        container = (ViewGroup) findViewById(getContainerId());
        tabBar = (ClickedTabBar) findViewById(getTabBarId());
    }

    public int getContainerId() {
        return R.id.container;
    }

    public int getTabBarId() {
        return R.id.tabbar;
    }

    public int getTabCount() {
        return 3;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (tabBar != null) {
            tabBar.setTabChangeListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // currentTab starts at -1 so that the onSelect(0) call below differs from it and builds
        // the first tab.
        tabViews = new View[getTabCount()];
        currentTab = -1;
        onSelect(0);
    }

    protected final int getCurrentTab() {
        return currentTab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tabBar == null) return super.dispatchTouchEvent(ev);

        // Only the first child's bounds are measured; the touch counts when its Y lies between
        // that child's top and its bottom minus the tab bar's height. For example, a child at
        // screen y 100 that is 800 tall, with a 120-tall tab bar, accepts Y from 100 to 780.
        if (container != null && container.getChildCount() > 0 && needsRelayout) {
            View v = container.getChildAt(0);
            if (v != null) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (ev.getY() <= location[1] + v.getHeight() - tabBar.getHeight() && ev.getY() >= location[1]) {
                    needsRelayout = false;
                    // toggling visibility forces the container to lay out again
                    container.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public abstract View createTabView(int index);

    @Override
    public void onSelect(int index) {
        // Indexes past the tab count are ignored, but the tab bar is still told to select them.
        if (currentTab != index && index < getTabCount()) {
            View newView;
            // A new view is created here but added only after the loop, so the loop shows or hides
            // just the views already in the container.
            if (tabViews[index] == null) {
                newView = createTabView(index);
            } else {
                newView = tabViews[index];
            }

            for (int i = 0; i < tabViews.length; i++) {
                if (tabViews[i] == null) continue;
                if (i == index) {
                    // On Honeycomb and later, hidden tabs are shifted one screen width to the
                    // right rather than made GONE, so they stay laid out; older versions toggle
                    // visibility instead.
                    if (KeyboardUtils.isHoneycombOrLater()) {
                        tabViews[i].setTranslationX(0);
                    } else {
                        tabViews[i].setVisibility(View.VISIBLE);
                    }
                } else {
                    if (KeyboardUtils.isHoneycombOrLater()) {
                        tabViews[i].setTranslationX(ScreenInfo.getInstance().screenWidth);
                    } else {
                        tabViews[i].setVisibility(View.GONE);
                    }
                }
            }
            // Only a freshly created view is added; the loop above skipped it, so it keeps
            // whatever position and visibility createTabView gave it.
            if (tabViews[index] == null) {
                container.addView(newView);
                tabViews[index] = newView;
            }

            currentTab = index;
        }
        if (tabBar != null) tabBar.selectTab(index);
        // Set on every call, even when the index did not change, so the next qualifying touch
        // relayouts the container.
        needsRelayout = true;
    }
}
