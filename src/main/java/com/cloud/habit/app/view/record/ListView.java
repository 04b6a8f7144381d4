/*
 * A list of WordItem records for one Habit, with a ListHeader above them. setHabit stores the
 * habit and writes its id into one shared ShareListRequest, which createLoader builds lazily.
 * onListCreated creates the header once, gives it this view as its loading layout and adds it to
 * the list. When the first page loads, the header is bound to the stored habit. The empty view is
 * turned off.
 */
package com.cloud.habit.app.view.record;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.RequestHost;
import unnamed.Habit;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.PositionedItem;
import unnamed.ListResult;
import unnamed.RecordListItemView;
import unnamed.Request;
import unnamed.ShareListRequest;
import unnamed.WordItem;

public class ListView extends LoadingListView<WordItem> {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ShareListRequest dataProvider;
    /**
     * Builds the ShareListRequest only on the first call and returns that same instance
     * afterwards. setHabit relies on this.
     */
    @Override public final PagedLoader<WordItem> createLoader() {
        if (dataProvider == null) {
            RequestHost host = mContext instanceof RequestHost
                    ? (RequestHost) mContext : null;
            dataProvider = new ShareListRequest(host);
        }

        return dataProvider;
    }

    private Habit habit;

    /**
     * Calls createLoader so that dataProvider exists before habitId is written. habit must be
     * non-null. No load is started from here.
     */
    public final void setHabit(final Habit habit) {
        this.habit = habit;
        this.createLoader();
        dataProvider.habitId = this.habit.id;
    }

    @Override public final void reload() {
        super.reload();
    }

    private ListHeader headerView;
    @Override public final PositionedItem createFooter() {
        return new RecordListItemView(mContext);
    }
    @Override public final void onListCreated(MListView<WordItem> mv) {
        super.onListCreated(mv);
        // The header is created only once and reused. Its loadingLayout is set to this view so
        // that habit operations show this list's loading state. addHeaderView still runs on every
        // call.
        if (headerView == null) {
            headerView = new ListHeader(mContext);
            headerView.loadingLayout = this;
        }

        mv.addHeaderView(headerView);
    }

    @Override protected final boolean isEmptyViewEnabled() {
        return false;
    }

    @Override public final void onLoadFinished(
            Request<ListResult<WordItem>> request, PageType pt) {
        super.onLoadFinished(request, pt);
        // Only the first page rebinds the header to the habit stored by setHabit; later pages
        // leave it unchanged. This relies on onListCreated having already created headerView.
        if (pt == PageType.FirstPage)
            headerView.bind(habit);
    }

    @Override public final void onLoadSuccess(
            Request<ListResult<WordItem>> request, PageType pt) {
        super.onLoadSuccess(request, pt);
        if (pt == PageType.FirstPage)
            headerView.bind(habit);
    }
}
