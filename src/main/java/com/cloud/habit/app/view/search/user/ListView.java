/*
 * A user search list that never loads by itself. setKeyword writes the keyword into one lazily
 * built SearchUserRequest and refreshes only when the keyword changes. Pull is allowed only while
 * a non-empty keyword is stored.
 */
package com.cloud.habit.app.view.search.user;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.SearchUserItemView;
import unnamed.SearchUserRequest;
import unnamed.StringUtils;
import unnamed.UserInfo;

public class ListView extends LoadingListView<UserInfo> {

    public ListView(Context context) {super(context);}

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final boolean isAutoLoad() {
        return false;
    }

    private String keyword;
    private SearchUserRequest dataSource;

    /**
     * A refresh happens only for a non-empty keyword that differs from the request's. For example,
     * "amy" followed by "amy" refreshes once. An empty keyword is still stored here, which turns
     * pull off, but the request keeps its old keyword and no refresh follows.
     */
    public final void setKeyword(final String keyword) {
        this.keyword = keyword;
        this.createLoader();
        boolean change = false;
        SearchUserRequest request = this.dataSource;
        if (!StringUtils.isEmpty(keyword) &&
                !keyword.equals(request.keyword)) {
            request.keyword = keyword;
            change = true;
        }

       if (change) this.refresh();
    }

    @Override public final PositionedItem createFooter() {
        return new SearchUserItemView(mContext);
    }

    @Override public final boolean isPullEnabled() {
        return !StringUtils.isEmpty(this.keyword);
    }

    /**
     * Builds the request once and returns the same instance afterwards, so the keyword set on it
     * persists between loads.
     */
    @Override public final PagedLoader<UserInfo> createLoader() {
        if (dataSource == null) {
            RequestHost host = mContext instanceof RequestHost
                    ? (RequestHost) mContext : null;
            dataSource = new SearchUserRequest(host);
        }

        return dataSource;
    }

}
