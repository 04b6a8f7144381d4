/*
 * Full-screen image viewer: the intent supplies an array of image URLs and a start index, which
 * initData binds to a ZoomImageLayout, opening on the requested page before switching to the
 * content view. Two ZoomImageCloseListener instances are wired up, one on the title bar's left
 * button and one on a tap on the image. The right button gets a SaveImageClickListener.
 */
package com.cloud.habit.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.ZoomImageLayout;

import unnamed.SaveImageClickListener;
import unnamed.ZoomImageCloseListener;

public class ZoomImageActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    private ZoomImageLayout zoomImageLayout;
    private String[] imageUrls;
    private int mIndex;

    /**
     * Exposes the private layout field to code outside the class that holds a reference to the
     * activity.
     */
    public static ZoomImageLayout getZoomImageLayout(final ZoomImageActivity zoomImageActivity) {
        return zoomImageActivity.zoomImageLayout;
    }

    @Override
    protected final void findViews() {
        super.findViews();
        this.zoomImageLayout = (ZoomImageLayout) findViewById(R.id.zoomimagelayout);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new ZoomImageCloseListener(this));
        this.titlebar.setRightClickListener(new SaveImageClickListener(this));
        this.zoomImageLayout.setOnImageClickListener(new ZoomImageCloseListener(this));
    }

    @Override
    public final void initData() {
        super.initData();
        // The URLs are bound before the page is set, so the index points into pages that already
        // exist.
        this.zoomImageLayout.bind(this.imageUrls);
        this.zoomImageLayout.setCurrentPage(this.mIndex);
        // showContent comes last, so the content appears with the pages already bound and
        // positioned.
        showContent();
    }

    @Override
    protected final void handleIntent(final Intent data) {
        super.handleIntent(data);
        this.imageUrls = data.getStringArrayExtra("intent_url");
        // The default of 0 opens the first image when the caller sends no index.
        this.mIndex = data.getIntExtra("intent_index", 0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomimage);
    }

}
