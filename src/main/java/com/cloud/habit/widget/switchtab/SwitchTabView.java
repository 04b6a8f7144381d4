/*
 * Provides a ViewPager that sets itself up once from a TabAction. On the first refresh it takes
 * the page views and a TabController, attaches its adapter and internal page listener, and shows
 * page 0. setPage moves to a page and tells the tab controller to highlight the same index.
 * Listeners passed to setOnPageChangeListener are collected in pageChangeListeners instead of
 * replacing the pager's own listener.
 */
package com.cloud.habit.widget.switchtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.InternalPageListener;
import unnamed.PagerController;
import unnamed.TabController;
import unnamed.TabPagerAdapter;

/**
 * 滑动切换分页控制器
 */
public class SwitchTabView extends ViewPager implements PagerController {

    public SwitchTabView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SwitchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * 分页适配器
     */
    protected PagerAdapter pagerAdapter = new TabPagerAdapter(this);

    /**
     * 子视图集
     */
    public View[] tabContents;

    /**
     * 标签控制器
     */
    public TabController tabBar;

    /**
     * 当前页
     */
    protected int selectedPosition;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 内置标签页变更监听器
     */
    protected ViewPager.OnPageChangeListener internalPageListener = new InternalPageListener(
            this);

    /**
     * 外置变更监听器集
     */
    public ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners;

    /**
     * 获取当前页
     */
    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * 选项卡配置接口
     */
    public interface TabAction {

        /**
         * 获取标签控制器
         */
        TabController getTabBar();

        /**
         * 获取分页子视图集
         */
        View[] getTabContents();

        /**
         * 设置子视图数据
         */
        void bindTabView(int position, View tabView);
    }

    /**
     * 设置Tab配置器
     */
    public final void setTabAction(TabAction tabAction) {
        this.tabAction = tabAction;
    }

    /**
     * Tab配置器
     */
    public TabAction tabAction;

    /**
     * 是否已经初始化
     */
    protected boolean initialized;

    @Override
    public final void refresh() {
        // initialized is set before anything else, so later calls do nothing. In edit mode no
        // setup happens at all.
        if (!this.initialized) {
            this.initialized = true;
            if (!this.isInEditMode()) {
                // setTabAction must be called before the first refresh.
                if (this.tabAction == null)
                    throw new IllegalStateException(
                            "please call setSwitchTabAction() method");
                this.tabContents = this.tabAction.getTabContents();
                if (this.tabAction == null)
                    throw new IllegalStateException(
                            "please call setSwitchTabAction() method");
                this.tabBar = this.tabAction.getTabBar();
                // -1 differs from every page index, so setPage(0) below always reaches
                // setCurrentItem.
                this.selectedPosition = -1;
                // 绑定分页适配器
                super.setOnPageChangeListener(this.internalPageListener);
                // The internal listener is registered through super just above, which bypasses
                // this class's override that would only add it to the list. The adapter is
                // attached after that.
                this.setAdapter(this.pagerAdapter);
                this.setPage(0);
            }
        }
    }

    @Override
    public final void setPage(int position) {
        // The pager moves only when the page changes, but the tab bar is told to select on every
        // call, even a repeated one.
        if (this.selectedPosition != position) {
            this.setCurrentItem(position);
            this.selectedPosition = position;
        }

        if (this.tabBar != null)
            this.tabBar.selectTab(position);
    }

    /**
     * 设置页标签变更监听器
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The list is created on first use. Removing before adding keeps one entry per listener
        // and moves a re-added one to the end. Listeners given here are not passed on to
        // ViewPager.
        if (this.pageChangeListeners == null)
            this.pageChangeListeners = new ArrayList<>();
        this.pageChangeListeners.remove(listener);
        this.pageChangeListeners.add(listener);
    }

}
