package com.cloud.habit.app.view.myhabit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Account;
import unnamed.Habit;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RecordItemView;
import unnamed.RequestHost;
import unnamed.UserHabitRequest;

public class ListView extends com.cloud.habit.app.view.home.ListView {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PagedLoader<Habit> createLoader() {
        Context context = this.mContext;
        // The loader only gets a host when the view sits in an Activity that implements
        // RequestHost; otherwise it is built with null.
        UserHabitRequest request = new UserHabitRequest(context instanceof RequestHost ?
                (RequestHost) context : null);
        // The user is read once, at creation, so a later account switch is not seen by this
        // loader.
        request.user = Account.get();
        return request;
    }

    @Override
    public PositionedItem<Habit> createItemAdapter() {
        // Every row gets the same item view.
        return new RecordItemView(this.mContext);
    }
}
