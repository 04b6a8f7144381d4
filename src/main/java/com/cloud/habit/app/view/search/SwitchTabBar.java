/*
 * Restyles the base tab bar's focus hooks for search. focusTab gives a tab the focus background,
 * focus colour and fake bold text, and unfocusTab undoes each of these.
 */
package com.cloud.habit.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;

/**
 * 切换标签栏
 */
public class SwitchTabBar extends com.cloud.habit.widget.switchtab.SwitchTabBar {

    @SuppressWarnings("UnusedDeclaration")
    public SwitchTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void focusTab(int index) {
        // index must be within tabViews, or an ArrayIndexOutOfBoundsException is thrown.
        TextView tab = tabViews[index];
        tab.setBackgroundResource(R.drawable.search_tabbar_focus_bg);
        tab.setTextColor(getResources().getColor(R.color.search_switchbar_focus_fg));
        tabViews[index].getPaint().setFakeBoldText(true);
    }

    @Override
    public void unfocusTab(int index) {
        TextView tab = tabViews[index];
        // Resource 0 removes the background.
        tab.setBackgroundResource(0);
        tab.setTextColor(getResources().getColor(R.color.search_switchbar_unfocus_fg));
        tabViews[index].getPaint().setFakeBoldText(false);
    }

}
