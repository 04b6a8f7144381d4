/*
 * Category tab bar that removes the base bar's background and styles tabs itself. focusTab and
 * unfocusTab switch a tab's text colour, background and fake bold between the selected and
 * unselected looks, indexing into the inherited tabViews array.
 */
package com.cloud.habit.app.view.type;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;

public class SwitchTabBar extends com.cloud.habit.widget.switchtab.SwitchTabBar {
    public SwitchTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // This runs after super.init, so it overrides any background the base set up.
        setBackgroundResource(0);
    }

    /**
     * Selected tab: highlight colour, its own background and fake bold, since no bold font face is
     * used. unfocusTab reverses all three.
     */
    @Override
    public void focusTab(int index) {
        TextView tv = tabViews[index];
        tv.setTextColor(getResources().getColor(R.color.type_category_selected_fg));
        tv.setBackgroundResource(R.drawable.habit_typecategory_selected_bg);
        tv.getPaint().setFakeBoldText(true);
    }

    @Override
    public void unfocusTab(int index) {
        TextView tv = tabViews[index];
        tv.setTextColor(getResources().getColor(R.color.type_category_unselect_fg));
        // Resource id 0 removes the selected-tab background.
        tv.setBackgroundResource(0);
        tv.getPaint().setFakeBoldText(false);
    }
}
