package com.cloud.habit.app.view.typehabit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Habit;
import unnamed.HabitCell;
import unnamed.HabitDefaultCell;
import unnamed.HabitEmptyRecordCell;
import unnamed.HabitPictureCell;
import unnamed.HabitWordCell;
import unnamed.HabitWordPictureCell;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TypeHabitRequest;

/**
 * Reuses the discovery list, but picks the cell layout per item and keeps its own data source.
 */
public class ListView extends com.cloud.habit.app.view.discovery.ListView {

    public TypeHabitRequest dataSource;

    /**
     * Creates the data source first if needed, so the type id is stored even before the first load.
     */
    public void setTypeId(int typeId) {
        createLoader();
        dataSource.typeId = typeId;
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PositionedItem<Habit> createCell(int position, Habit item, int cellType) {
        HabitCell cell = null;
        switch (cellType) {
            case 1:
                cell = new HabitWordPictureCell(mContext);
                break;
            case 2:
                cell = new HabitWordCell(mContext);
                break;
            case 3:
                cell = new HabitPictureCell(mContext);
                break;
            case 4:
                cell = new HabitEmptyRecordCell(mContext);
                break;
            default:
                cell = new HabitDefaultCell(mContext);
                break;
        }

        cell.setCellListener(cellListener);
        return cell;
    }

    /**
     * Lazily built and then reused, so the type id set earlier is not lost. The context is the
     * listener only when it implements RequestHost.
     */
    @Override
    public PagedLoader<Habit> createLoader() {
        if (dataSource == null) {
            Context context = this.mContext;
            RequestHost listener = null;
            if (context instanceof RequestHost) {
                listener = (RequestHost) context;
            }

            dataSource = new TypeHabitRequest(listener);
        }

        return dataSource;
    }
}
