/*
 * Shows sign records in a list with pull-to-refresh off, one SignItemView per row. A fixed sign
 * header and footer are added after whatever the base class adds.
 */
package com.cloud.habit.app.view.sign;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.adapterview.MListView;

import unnamed.ItemView;
import unnamed.SignFooterView;
import unnamed.SignHeaderView;
import unnamed.SignItemView;
import unnamed.SignRecord;

public class ListView extends MListView {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public ItemView createItem(int position, Object item, int viewType) {
        SignRecord score = (SignRecord) item;
        return createItemView();
    }

    public ItemView createItemView() {
        return new SignItemView(context);
    }

    @Override
    public void addHeadersAndFooters() {
        // super runs first, so the base class's own headers and footers come before these two.
        super.addHeadersAndFooters();
        // Each call to addHeadersAndFooters adds one more header and footer.
        this.addHeaderView(new SignHeaderView(context));
        this.addFooterView(new SignFooterView(context));
    }

}
