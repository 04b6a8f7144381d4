package com.cloud.habit.app.view.robot;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.LoginUserListRequest;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.RobotItemView;
import unnamed.WechatUser;

public class ListView extends LoadingListView<WechatUser> {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new request is created each time this is called; a context that does not implement
     * RequestHost gives a null host.
     */
    @Override public final PagedLoader<WechatUser> createLoader() {
        RequestHost host = mContext instanceof RequestHost
                ? (RequestHost) mContext : null;
        return new LoginUserListRequest(host);
    }

    @Override public final PositionedItem createFooter() {
        return new RobotItemView(mContext);
    }
}
