/*
 * A grid cell for one photo bucket: a cover thumbnail loaded from firstImageId, the bucket name
 * and its photo count. onViewCreated finds the three views, onDataReady sets click listeners on
 * the thumbnail and the whole cell, and refresh fills them from the bound Bucket.
 */
package com.cloud.habit.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.imageview.MImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.Bucket;
import unnamed.BucketClickListener;
import unnamed.BucketItemClickListener;
import unnamed.ThumbnailFetcher;

public class BucketItem extends MRelativeLayout<Bucket> {
    protected MImageView image;
    protected TextView title;
    protected TextView count;

    /**
     * Set by BucketGrid.newItem when the cell is built.
     */
    public BucketView bucketView;

    public static Object getItemData(BucketItem target){
        return target.data;
    }

    public BucketItem(Context context) {
        super(context);
    }

    public BucketItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_bucket_griditem;
    }

    @Override
    public final void onViewCreated(){
        // The layout must declare the framework ids icon, title and content.
        image = (MImageView) findViewById(android.R.id.icon);
        title = (TextView) findViewById(android.R.id.title);
        count = (TextView) findViewById(android.R.id.content);
    }

    @Override
    public final void onDataReady() {
        // The thumbnail has its own listener, so a tap on it is handled there and does not reach
        // the cell's listener.
        image.setOnClickListener(new BucketClickListener(this));
        setOnClickListener(new BucketItemClickListener(this));
    }

    public final void setBucketView(BucketView bucketView) {
        this.bucketView =  bucketView;
    }

    //都已经创建好了，赋值就行了
    @Override
    public final void refresh() {
        // The thumbnail is requested again on every refresh, with no tag check.
        ThumbnailFetcher.getInstance().load(image, data.firstImageId, R.drawable.default_image, R.drawable.default_image, true, null);
        title.setText(data.name);
        // A count of 12 shows as 共12张.
        count.setText("共" + data.count + "张");
    }
}
