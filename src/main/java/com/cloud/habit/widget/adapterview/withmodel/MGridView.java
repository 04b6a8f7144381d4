/*
 * Adds paged loading to the grid through a PagedLoader. createModel builds the loader lazily on
 * the first refresh or loadModel, and the same modelCallback goes with every call. The public
 * onLoad methods update the bar and the rows according to PageType. Cache pages only replace the
 * rows, first pages clear and replace them, and other pages append. onLoadSuccess reads its rows
 * from the data field, so that field must hold the latest result first.
 */
package com.cloud.habit.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.GridLoadHandler;
import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;
import unnamed.ResponseHandler;

//GRID的数据任务管理
public abstract class MGridView<T> extends com.cloud.habit.widget.adapterview.MGridView<T> {
    //数据任务接口
    protected PagedLoader<T> model;
    /**
     * onLoadSuccess reads its rows from here, so this must be set before it runs; null here
     * throws.
     */
    public ListResult<T> data;

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Assigned only after the superclass constructors finish, so it is still null while initView
     * runs.
     */
    protected ResponseHandler<ListResult<T>> modelCallback = new GridLoadHandler(this);

    /**
     * Called at most once while model stays set; returning null makes refresh and loadModel throw.
     */
    protected abstract PagedLoader<T> createModel();

    /**
     * For non-cache pages, stopLoading(true) clears loading, sets noMore and shows the cancelled
     * bar. A first page also empties the rows before new ones arrive.
     */
    public void onLoadStart(Request<ListResult<T>> result, PageType pageType) {
        //非缓存页
        if (pageType != PageType.CachePage) {
            stopLoading(true);
        }

        if (pageType == PageType.FirstPage) {
            //载入第一页时需要清空列表
            setData(new ArrayList<T>());
        }
    }

    /**
     * Runs first on every answer, before the success, empty or end callback.
     */
    public void onLoadFinished(Request<ListResult<T>> result, PageType pageType) {
    }

    /**
     * A load starts; isRefresh is true for a first page.
     */
    protected void onRefreshing(boolean isRefresh) {
    }

    // Marks a load as started; a first page when isRefresh
    public void setRefreshing(boolean isRefresh) {
        onRefreshing(isRefresh);
    }

    /**
     * Cache pages leave the loading state untouched; any other page clears it and hides the bar.
     */
    public void onLoadEnd(Request<ListResult<T>> result, PageType pageType) {
        //非缓存页
        if (pageType != PageType.CachePage) {
            stopLoading(false);
        }
    }

    /**
     * Cache and first pages replace the rows, and any later page appends them, so 20 shown rows
     * plus a page of 10 give 30.
     */
    public void onLoadSuccess(Request<ListResult<T>> result, PageType pageType) {
        ArrayList<T> array = data.getArray();

        //非缓存页
        if (pageType != PageType.CachePage) {
            stopLoading(false);
        }

        //缓存页
        if (pageType == PageType.CachePage) {
            setData(array);
        }

        //第一页
        else if (pageType == PageType.FirstPage) {
            setData(array);

            //先设为true再设为false，刷新显示位置
            if (!isStackFromBottom()) {
                setStackFromBottom(true);
            }

            this.setStackFromBottom(false);
        }

        //后续页
        else {
            // Null when there is no adapter yet; a new list is then started.
            ArrayList<T> local = getData();

            if (local == null) {
                local = new ArrayList<T>();
            }

            local.addAll(array);

            setData(local);
        }
    }

    @Override
    public final void loadMore() {
        loadModel(true);
    }

    @Override
    public final void refresh() {
        if(!loading){
            super.refresh();

            if (model == null) {
                //得到类型获得指定Model
                model = createModel();
            }

            if (model != null) {
                model.loadNextPage(modelCallback);
            }
            //空异常
            else {
                throw new RuntimeException("mModel is null");
            }
        }
    }

    /**
     * Calls model.refresh and then startLoading(true) whatever append is, so the bar is hidden and
     * noMore cleared; setRefreshing gets the same append flag.
     */
    public void loadModel(boolean append) {
        if (!isLoading()) {
            if (model == null) {
                //得到类型获得指定Model
                model = createModel();
            }

            if (model != null) {
                //使用同一个类对象做回调
                model.refresh(append, modelCallback);

                //开始载入界面
                startLoading(true);
                setRefreshing(append);
            }
            //空异常
            else {
                throw new RuntimeException("mModel is null");
            }
        }
    }
}
