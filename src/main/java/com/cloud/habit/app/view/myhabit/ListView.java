package com.cloud.habit.app.view.myhabit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Account;
import unnamed.Habit;
import unnamed.ItemView;
import unnamed.ListPresenter;
import unnamed.MyHabitItemView;
import unnamed.MyHabitPresenter;
import unnamed.PresenterHost;

public class ListView extends com.cloud.habit.app.view.home.ListView {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListPresenter<Habit> createPresenter() {
        Context context = this.context;
        // The presenter only gets a host when the view sits in an Activity that implements
        // PresenterHost; otherwise it is built with null.
        MyHabitPresenter presenter = new MyHabitPresenter(context instanceof PresenterHost ?
                (PresenterHost) context : null);
        // The user is read once, at creation, so a later account switch is not seen by this
        // presenter.
        presenter.currentUser = Account.get();
        return presenter;
    }

    @Override
    public ItemView<Habit> createItemView(int i, Habit item, int i2) {
        // Every row gets the same item view type, whatever the position, item or view type passed
        // in.
        return new MyHabitItemView(this.context);
    }
}
