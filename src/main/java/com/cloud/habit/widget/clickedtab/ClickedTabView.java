/*
 * Abstract tab host that pairs a ClickedTabBar with a container of lazily created tab pages. After
 * the views are found and it registers itself as the bar's listener, bindData resets state and
 * shows tab 0. onSelect creates a page on first use, moves every other created page off screen or
 * hides it, and tells the bar which tab to highlight. After each selection, one touch inside the
 * first page's upper band (its height less the bar's height) makes the container go GONE and then
 * VISIBLE.
 */
package com.cloud.habit.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MFrameLayout;

import unnamed.KeyboardUtils;
import unnamed.ScreenInfo;
import unnamed.TabSelectListener;

/**
 * Tab View
 */
public abstract class ClickedTabView extends MFrameLayout<Void>
        implements TabSelectListener
{
    protected int currentTab;
    protected ClickedTabBar tabBar;
    protected View[] tabViews;
    protected ViewGroup tabContainer;
    protected boolean pendingHide;

    public ClickedTabView(Context context)
    {
        super(context);
    }

    public ClickedTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public abstract View createTabView(int i);
    @Override
    public final void onViewCreated()
    {
        super.onViewCreated();
        this.tabContainer = ((ViewGroup)findViewById(R.id.uvhotcontainer));
        this.tabBar = ((ClickedTabBar)findViewById(R.id.uvhotbar));
    }

    @Override
    public void onDataReady()
    {
        super.onDataReady();
        if (this.tabBar != null) {
            this.tabBar.setTabChangeListener(this);
        }
    }

    @Override
    public final void bindData()
    {
        this.tabViews = new View[3];
        // A currentTab of -1 makes the following onSelect(0) pass its changed-tab check, so the
        // first page is always created.
        this.currentTab = -1;
        onSelect(0);
    }

    protected final int getCurrentTab()
    {
        return this.currentTab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if ((this.tabBar != null) && (this.tabContainer != null) &&
                (this.tabContainer.getChildCount() > 0) && (this.pendingHide)) {
            View firstChild = this.tabContainer.getChildAt(0);
            if (firstChild != null)
            {
                int[] location = new int[2];
                firstChild.getLocationOnScreen(location);
                // Example: a first page at screen y 100 that is 800 high, with a 100-high bar,
                // accepts raw y from 100 to 800.
                if ((event.getRawY() <= location[1] + firstChild.getHeight() - this.tabBar.getHeight()) && (event.getRawY() >= location[1])) {
                    this.pendingHide = false;
                    this.tabContainer.setVisibility(View.GONE);
                    // The container ends visible; this runs once per selection because pendingHide
                    // is cleared first.
                    this.tabContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSelect(int index)
    {
        // An index of 3 or more skips page switching but still reaches the bar and sets
        // pendingHide.
        if ((this.currentTab != index) && (index < 3))
        {
            View tabView;
            if (this.tabViews[index] == null) {
                tabView = createTabView(index);
            } else {
                tabView = this.tabViews[index];
            }
            // The loop runs before a new page is stored, so a page created by this call is not
            // positioned here and keeps its default placement.
            for (int i = 0; i < this.tabViews.length; i++) {
                if (this.tabViews[i] != null) {
                    if (i == index) {
                        View shownView = this.tabViews[i];
                        if (KeyboardUtils.isHoneycombOrLater()) {
                            shownView.setTranslationX(0.0F);
                        } else {
                            shownView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View hiddenView = this.tabViews[i];
                        if (KeyboardUtils.isHoneycombOrLater()) {
                            // From Honeycomb on, pages stay laid out and are shifted one screen
                            // width to the right instead of being set GONE.
                            hiddenView.setTranslationX(ScreenInfo.getInstance().screenWidth);
                        } else {
                            hiddenView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (this.tabViews[index] == null)
            {
                this.tabContainer.addView(tabView);
                this.tabViews[index] = tabView;
            }
            this.currentTab = index;
        }
        if (this.tabBar != null) {
            this.tabBar.selectTab(index);
        }
        this.pendingHide = true;
    }
}
