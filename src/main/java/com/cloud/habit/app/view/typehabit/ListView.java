package com.cloud.habit.app.view.typehabit;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DataSourceListener;
import unnamed.HabitCell;
import unnamed.HabitDefaultCell;
import unnamed.HabitItem;
import unnamed.HabitTypeFourCell;
import unnamed.HabitTypeOneCell;
import unnamed.HabitTypeThreeCell;
import unnamed.HabitTypeTwoCell;
import unnamed.ItemCell;
import unnamed.ListDataSource;
import unnamed.TypeHabitDataSource;

/**
 * Reuses the discovery list, but picks the cell layout per item and keeps its own data source.
 */
public class ListView extends com.cloud.habit.app.view.discovery.ListView {

    public TypeHabitDataSource dataSource;

    /**
     * Creates the data source first if needed, so the mode is stored even before the first load.
     */
    public void setSortMode(int mode) {
        createDataSource();
        dataSource.sortMode = mode;
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ItemCell<HabitItem> createCell(int position, HabitItem item, int cellType) {
        HabitCell cell = null;
        switch (cellType) {
            case 1:
                cell = new HabitTypeOneCell(context);
                break;
            case 2:
                cell = new HabitTypeTwoCell(context);
                break;
            case 3:
                cell = new HabitTypeThreeCell(context);
                break;
            case 4:
                cell = new HabitTypeFourCell(context);
                break;
            default:
                cell = new HabitDefaultCell(context);
                break;
        }

        cell.setCellListener(cellListener);
        return cell;
    }

    /**
     * Lazily built and then reused, so the sort mode set earlier is not lost. The context is the
     * listener only when it implements DataSourceListener.
     */
    @Override
    public ListDataSource<HabitItem> createDataSource() {
        if (dataSource == null) {
            Context context = this.context;
            DataSourceListener listener = null;
            if (context instanceof DataSourceListener) {
                listener = (DataSourceListener) context;
            }

            dataSource = new TypeHabitDataSource(listener);
        }

        return dataSource;
    }
}
