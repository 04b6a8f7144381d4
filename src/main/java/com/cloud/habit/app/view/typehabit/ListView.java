package com.cloud.habit.app.view.typehabit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ChatHost;
import unnamed.Habit;
import unnamed.PagedLoader;
import unnamed.TypeHabitRequest;

/**
 * Reuses the discovery list and its rows, but keeps its own data source.
 */
public class ListView extends com.cloud.habit.app.view.discovery.ListView {

    public TypeHabitRequest dataSource;

    /**
     * Creates the data source first if needed, so the mode is stored even before the first load.
     */
    public void setSortMode(int mode) {
        createLoader();
        dataSource.sortMode = mode;
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lazily built and then reused, so the sort mode set earlier is not lost. The context is the
     * listener only when it implements ChatHost.
     */
    @Override
    public PagedLoader<Habit> createLoader() {
        if (dataSource == null) {
            Context context = this.mContext;
            ChatHost listener = null;
            if (context instanceof ChatHost) {
                listener = (ChatHost) context;
            }

            dataSource = new TypeHabitRequest(listener);
        }

        return dataSource;
    }
}
