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

    public ClickedTabView(Context paramContext)
    {
        super(paramContext);
    }

    public ClickedTabView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }
    /**
     * Called lazily, at most once per index while the view array lives, the first time that tab is
     * selected.
     */
    public abstract View createTabView(int i);
    @Override
    public final void onViewCreated()
    {
        super.onViewCreated();
        // Both lookups may return null; later code checks tabBar, but onSelect uses tabContainer
        // unchecked when adding a new view.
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
        // Resetting the array and setting currentTab to -1 forces onSelect(0) to run its full
        // switch even if tab 0 was current before.
        this.tabViews = new View[3];
        this.currentTab = -1;
        onSelect(0);
    }

    protected final int getCurrentTab()
    {
        return this.currentTab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
        // Runs only once after each tab switch, because pendingHide is set in onSelect and cleared
        // here.
        if ((this.tabBar != null) && (this.tabContainer != null) &&
                (this.tabContainer.getChildCount() > 0) && (this.pendingHide)) {
            View localView = this.tabContainer.getChildAt(0);
            if (localView != null)
            {
                int[] arrayOfInt = new int[2];
                localView.getLocationOnScreen(arrayOfInt);
                // Matches touches inside the first container child, excluding a strip at its
                // bottom as tall as the tab bar.
                if ((paramMotionEvent.getRawY() <= arrayOfInt[1] + localView.getHeight() - this.tabBar.getHeight()) && (paramMotionEvent.getRawY() >= arrayOfInt[1])) {
                    this.pendingHide = false;
                    // Hiding and then showing the container forces it to re-lay out and redraw.
                    this.tabContainer.setVisibility(8);
                    this.tabContainer.setVisibility(0);
                }
            }
        }
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public void onSelect(int paramInt)
    {
        // Indexes of 3 or more are ignored; a negative index would throw on the array access.
        if ((this.currentTab != paramInt) && (paramInt < 3))
        {
            View localView1;
            if (this.tabViews[paramInt] == null) {
                localView1 = createTabView(paramInt);
            } else {
                localView1 = this.tabViews[paramInt];
            }
            for (int i = 0; i < this.tabViews.length; i++) {
                if (this.tabViews[i] != null) {
                    if (i == paramInt) {
                        View localView2 = this.tabViews[i];
                        // Where translation is supported, hidden tabs are moved one screen width
                        // to the right instead of being set GONE, so they stay laid out.
                        if (KeyboardUtils.isTranslationSupported()) {
                            localView2.setTranslationX(0.0F);
                        } else {
                            localView2.setVisibility(0);
                        }
                    } else {
                        View localView3 = this.tabViews[i];
                        if (KeyboardUtils.isTranslationSupported()) {
                            localView3.setTranslationX(ScreenInfo.getInstance().screenWidth);
                        } else {
                            localView3.setVisibility(8);
                        }
                    }
                }
            }
            // A freshly created view is added to the container only after the others are hidden,
            // and cached so it is never created twice.
            if (this.tabViews[paramInt] == null)
            {
                this.tabContainer.addView(localView1);
                this.tabViews[paramInt] = localView1;
            }
            this.currentTab = paramInt;
        }
        // The bar is updated even when the tab did not change, keeping its highlight in step.
        if (this.tabBar != null) {
            this.tabBar.selectTab(paramInt);
        }
        this.pendingHide = true;
    }
}
