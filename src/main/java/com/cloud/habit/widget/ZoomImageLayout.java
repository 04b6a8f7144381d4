/*
 * Shows a paged image viewer over a String[] of image sources. onDataReady attaches a page
 * listener and an adapter, both built from this layout, to the ViewPager. It also creates one
 * gesture detector and a pool of three ZoomImageView controllers that the pages reuse. bindData
 * notifies the adapter. getCurrentBitmap maps the current page to a pool slot by taking the index
 * modulo 3.
 */
package com.cloud.habit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MFrameLayout;

import java.util.ArrayList;

import unnamed.ImageController;
import unnamed.ZoomGestureListener;
import unnamed.ZoomPageChangeListener;
import unnamed.ZoomPagerAdapter;

public class ZoomImageLayout extends MFrameLayout<String[]> {

    /** viewpager */
    protected ViewPager               viewPager;
    /** 点击的索引 */
    public int                        currentIndex;
    /** 点击的回调 */
    public OnClickListener            onImageClickListener;
    /** 手势操作 */
    protected GestureDetector         gestureDetector;
    /** 可以复用的imageview */
    public ArrayList<ImageController> imageViews;

    /**
     * The listener and adapter are created during field initialisation, before any constructor
     * body runs.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ZoomPageChangeListener(this);
    private PagerAdapter              pagerAdapter       = new ZoomPagerAdapter(this);

    public ZoomImageLayout(Context context) {
        super(context);
    }

    /**
     * Gives outside code the layout's data array.
     */
    public static String[] getData(ZoomImageLayout layout) {
        return layout.data;
    }

    public ZoomImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onViewCreated() {
        viewPager = (ViewPager) findViewById(R.id.zoomimagelayout_viewpager);
    }

    @Override
    public final void onDataReady() {
        // If the pager has not been found yet, no wiring is done.
        if (viewPager == null)
            return;

        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);

        // The detector is created once and shared by all three pooled views.
        if (gestureDetector == null)
            gestureDetector = new GestureDetector(new ZoomGestureListener(this));

        if (imageViews == null) {
            imageViews = new ArrayList<ImageController>();
            // Every pooled view has its scale bounds set and its scale reset to 1 before it is
            // handed to the pager.
            for (int i = 0; i < 3; i++) {
                ImageController imgCtl = new ZoomImageView(getContext());
                imgCtl.applyMinScale();
                imgCtl.applyMaxScale();
                imgCtl.resetScale();
                imgCtl.setGestureDetector(gestureDetector);
                imageViews.add(imgCtl);
            }
        }
    }

    @Override
    public final void bindData() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_zoomimagelayout;
    }

    public final void setOnImageClickListener(OnClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public final void setCurrentPage(int index) {
        // This requires onViewCreated to have run, because viewPager is null before then.
        viewPager.setCurrentItem(index);
    }

    public final Bitmap getCurrentBitmap() {
        int index = viewPager.getCurrentItem();
        // For example, page 4 gives 4 % 3 = 1, which is the second pooled view.
        int currentIndex = index % 3;
        return imageViews.get(currentIndex).getBitmap();
    }

}
