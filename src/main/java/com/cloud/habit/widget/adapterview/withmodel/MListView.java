/*
 * Adds paged loading to the list through a PagedLoader that createModel builds lazily and that
 * always reports to modelCallback. Page results are placed according to PageType and list mode. In
 * mode 1, later pages are appended and a first page scrolls to the top. In other modes, later
 * pages go in front and the old rows stay on screen. release drops the loader and the rows, so the
 * next load builds a new loader.
 */
package com.cloud.habit.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.ListLoadHandler;
import unnamed.ListResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;
import unnamed.ResponseHandler;

//LIST的数据任务管理
public abstract class MListView<T> extends com.cloud.habit.widget.adapterview.MListView<T> {
    //数据任务接口
    protected PagedLoader<T> model;
    /**
     * onLoadSuccess reads rows from here, so this must hold the result first; null throws.
     */
    public ListResult<T> data;

    public abstract PagedLoader<T> createModel();

    /**
     * Assigned after the superclass constructors, so it is null during initView.
     */
    protected ResponseHandler<ListResult<T>> modelCallback = new ListLoadHandler(this);

    public MListView(Context context) {
        this(context, null);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Non-cache pages clear loading and show the bar cancelled through stopLoading(true); a first
     * page also empties the list.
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
     * Cache pages leave the loading state as it is; other pages clear it and hide the bar.
     */
    public void onLoadEnd(Request<ListResult<T>> result, PageType pageType) {
        //非缓存页
        if (pageType != PageType.CachePage) {
            stopLoading(false);
        }
    }

    /**
     * Cache pages only replace the rows. A first page replaces them and scrolls. Later pages are
     * merged into the current rows.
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

            //普通模式
            if (getListMode() == 1) {
                // Mode 1 shows the top; the other modes jump to the bottom, where stacked rows
                // begin.
                this.scrollToTop();
            }

            //需要特殊处理的宿模式
            else {
                this.scrollToBottom();
            }
        }

        //后续页
        else {
            ArrayList<T> local = getData();

            if (local == null) {
                local = new ArrayList<T>();
            }

            //普通模式
            if (getListMode() == 1) {
                local.addAll(array);
            }

            //需要特殊处理的宿模式
            else {
                // Old rows [a,b] and a page [x,y] give [x,y,a,b].
                local.addAll(0, array);
            }

            setData(local);

            //保持原来的显示位置
            if (getListMode() != 1) {
                // In that example setSelection(2) selects a, the first old row, so the view stays
                // on it.
                setSelection(array.size());
            }
        }
    }

    @Override
    public final void loadMore() {
        loadModel(true);
    }

    @Override
    public final void refresh() {
        // super.refresh shows the loading bar before the loader is asked for the next page.
        if(!loading) {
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

    // Drops the loader and the rows when the screen goes
    public void release() {
        model = null;
        // The next refresh or loadModel finds model null and builds a new loader through
        // createModel.
        setData(null);
    }

    /**
     * Calls model.refresh, then startLoading(true) whatever append is, then passes append to
     * setRefreshing.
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
