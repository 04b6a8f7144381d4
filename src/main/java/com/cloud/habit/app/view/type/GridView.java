/*
 * Four-column grid of habit types with single selection. setCategory creates one
 * HabitTypeDataSource on demand and stores the category id on it, and the base LoadingGridView
 * gets that same source each time it asks. Every cell shares selectListener, which flags the
 * tapped item, clears the flag on all the others and redraws; getSelectedItem reads the flag back.
 * Paging and load-more are off, and the content panel uses a grid that measures to full height so
 * all rows show at once.
 */
package com.cloud.habit.app.view.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MGridView;
import com.cloud.habit.widget.loading.LoadingGridView;

import java.util.ArrayList;

import unnamed.DataSourceListener;
import unnamed.GridDataSource;
import unnamed.HabitTypeCell;
import unnamed.HabitTypeDataSource;
import unnamed.HabitTypeItem;
import unnamed.ItemCell;

public class GridView extends LoadingGridView<HabitTypeItem> {

    /**
     * Null until createDataSource first runs, then reused for the life of the view.
     */
    public HabitTypeDataSource dataSource;
    /**
     * Items are compared by reference, so after a tap exactly one item in the current list is
     * selected. For example, tapping the third of five items leaves the flags as false, false,
     * true, false, false.
     */
    public ItemSelectListener selectListener = new ItemSelectListener() {
        @Override
        public void onItemSelected(View view, HabitTypeItem data) {
            // This is set before the null check, so the tapped item is flagged even when the grid
            // holds no list.
            data.selected = true;
            ArrayList<HabitTypeItem> dataSets = GridView.this.getItems();
            if (dataSets != null) {
                for (HabitTypeItem item : dataSets) {
                    if (item == data) {
                        item.selected = true;
                    }else {
                        item.selected = false;
                    }
                }

                // The redraw runs only when a list exists, so the cells show the new flags.
                GridView.this.notifyDataChanged();
            }
        }
    };

    public void setCategory(String categoryId) {
        // Makes sure the source exists before the id is stored, so this may be called before the
        // first load.
        createDataSource();
        dataSource.categoryId = categoryId;
    }

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first item whose flag is set, or null when the list is null, empty or has
     * nothing selected.
     */
    public HabitTypeItem getSelectedItem() {
        ArrayList<HabitTypeItem> dataSets = getItems();
        if (dataSets != null) {
            for (HabitTypeItem item : dataSets) {
                if(item.selected) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public ItemCell<HabitTypeItem> createCell(int type, HabitTypeItem itemVM, int index) {
        // type and index are ignored: every position gets a new HabitTypeCell wired to the shared
        // selectListener.
        return createAdapter();
    }

    @Override
    public void configureGrid(MGridView<HabitTypeItem> gridView) {
        super.configureGrid(gridView);

        // getDimension returns pixels as a float, and the cast truncates them to int.
        int hSpacing = (int) getResources().getDimension(R.dimen.habittype_gridview_h_spacing);
        int vSpacing = (int) getResources().getDimension(R.dimen.habittype_gridview_v_spacing);

        gridView.setNumColumns(4);
        // Columns stretch to share the width left over after the horizontal spacing.
        gridView.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(hSpacing);
        gridView.setVerticalSpacing(vSpacing);
        gridView.setSelector(R.drawable.habittype_gridview_selector);
    }

    /**
     * With load-more and paging both off, the grid expects its whole list from a single request.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public View createContentView() {
        // The panel is stored in the inherited contentView field as well as returned.
        contentView = new GridPanel(getContext());
        return contentView;
    }

    public ItemCell<HabitTypeItem> createAdapter() {
        HabitTypeCell cell = new HabitTypeCell(context);
        cell.setSelectListener(selectListener);

        return cell;
    }

    @Override
    public GridDataSource<HabitTypeItem> createDataSource() {
        // The context is used as the listener only if it implements DataSourceListener; otherwise
        // the source gets null.
        if (dataSource == null) {
            Context context = this.context;
            DataSourceListener listener = null;
            if (context instanceof DataSourceListener) {
                listener = (DataSourceListener) context;
            }

            dataSource = new HabitTypeDataSource(listener);
        }

        return dataSource;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    public interface ItemSelectListener {
        void onItemSelected(View view, HabitTypeItem data);
    }

    public class GridPanel extends LoadingGridView<HabitTypeItem>.ContentPanel {
        public class MeasuredGrid extends LoadingGridView<HabitTypeItem>.ContentPanel.ContentGrid {
            public MeasuredGrid(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            // Measure with a very large AT_MOST height so the grid shows all rows
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // (1 << 29) - 1 = 536870911 fits within the size bits of a measure spec, so the
                // packed mode stays AT_MOST.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
                // Adding 50 to the packed spec raises only the size part, to 536870961. That is
                // still below the 30-bit size limit of 1073741824, so the mode bits are unchanged.
                heightMeasureSpec += 50;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        public GridPanel(Context context) {
            super(context);
        }

        @Override
        public MGridView<HabitTypeItem> createGridView(Context context, AttributeSet attrs) {
            // Replaces the base grid so that this panel measures with the full-height spec.
            return new MeasuredGrid(context, attrs);
        }
    }
}
