package com.cloud.habit.app.view.scorechannel;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.adapterview.MListView;

import unnamed.PositionedItem;
import unnamed.ScoreChannelItemView;
import unnamed.UserInfo;

/**
 * The score rules of the score centre; the data is set by the screen, nothing is loaded here.
 */
public class ListView extends MListView<UserInfo.ScoreRule> {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public int getHeaderCount() {
        // No header rows are counted, so list positions map directly onto the data items.
        return 0;
    }

    @Override
    public PositionedItem createItem(int position, Object item, int viewType) {
        // Every row uses the same view.
        return createItemView();
    }

    public PositionedItem createItemView() {
        return new ScoreChannelItemView(mContext);
    }

}
