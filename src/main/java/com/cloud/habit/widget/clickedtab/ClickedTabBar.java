/*
 * Abstract tab bar layout that, when its data is ready, finds three tab views by the ids a
 * subclass gives and attaches an index-tagged click listener to each one found. selectTab records
 * the chosen index and lets the subclass style the found views through onTabSelected and
 * onTabUnselected. The TabSelectListener set here is kept in a public field.
 */
package com.cloud.habit.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.TabClickListener;
import unnamed.TabSelectListener;

/**
 * The Tab bar
 */
public abstract class ClickedTabBar extends MRelativeLayout<Integer>
{
    protected View[] tabViews;
    protected int selectedTab;
    public TabSelectListener tabChangeListener = null;
    public final void setTabChangeListener(TabSelectListener tabSelectListener)
    {
        tabChangeListener = tabSelectListener;
    }

    public ClickedTabBar(Context context)
    {
        super(context);
    }

    public ClickedTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public abstract int[] getTabIds();
    @Override
    public final void onDataReady()
    {
        int[] tabIds = getTabIds();
        // The bar always has three slots, so getTabIds must return at least three ids; an id that
        // is not found leaves a null slot with no listener.
        tabViews = new View[3];
        for (int i = 0; i < tabViews.length; i++)
        {
            View view = findViewById(tabIds[i]);
            this.tabViews[i] = view;
            if (view != null) {
                view.setOnClickListener(new TabClickListener(this, i));
            }
        }
    }
    public final void selectTab(int i)
    {
        selectedTab = i;
        // Before onDataReady has run, only the index is stored and no callbacks fire.
        if (tabViews == null)
        {
            return;
        }
        int m = tabViews.length;
        for (int n = 0; n < m; n++)
        {
            if (tabViews[n]!=null)
            {
                if (n == i) {
                    onTabSelected(n, tabViews[n]);
                } else {
                    onTabUnselected(n, tabViews[n]);

                }
            }
        }
    }


    public abstract void onTabSelected(int i, View view);


    public abstract void onTabUnselected(int i, View view);

    @Override
    public final void refresh()
    {
    }
}
