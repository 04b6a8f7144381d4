package com.cloud.habit.app.view.scorechannel;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.adapterview.MListView;

import unnamed.ItemView;
import unnamed.ScoreChannelItemView;
import unnamed.UserInfo;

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
        // No header rows are counted, so list positions map directly onto the data items.
        return 0;
    }

    @Override
    public ItemView createItem(int position, Object item, int viewType) {
        // The cast throws if an item is not a ScoreItem; the value itself is unused and every row
        // uses the same view.
        UserInfo.ScoreItem score = (UserInfo.ScoreItem) item;
        return createItemView();
    }

    public ItemView createItemView() {
        return new ScoreChannelItemView(context);
    }

}
