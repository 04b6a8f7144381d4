package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Controls a pager: it can refresh, read and set the page, and take a page change listener.
 */
public interface PagerController {
    /**
     * 刷新对象
     */
    void refresh();

    /**
     * 获取当前索引
     * @return 当前索引
     */
    int getCurrentItem();

    /**
     * 设置索引
     * @param index 索引
     */
    void setPage(int index);

    /**
     * 设置翻页监听
     * @param listener 监听
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
