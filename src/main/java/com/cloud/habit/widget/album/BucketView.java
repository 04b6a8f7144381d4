/*
 * Lists photo buckets in a two-column BucketGrid inside a LoadingLayout. onInit runs BucketsLoader
 * on a new thread with an ImageRepository instance and a BucketLoadCallback. BucketListener
 * reports the bucket the user picks, and each cell is linked back to this view so it can reach the
 * listener and the handler.
 */
package com.cloud.habit.widget.album;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.MGridView;
import com.cloud.habit.widget.loading.LoadingLayout;

import unnamed.Bucket;
import unnamed.BucketHandler;
import unnamed.BucketLoadCallback;
import unnamed.BucketsLoader;
import unnamed.ImageRepository;
import unnamed.PositionedItem;

//相册容器
public class BucketView extends LoadingLayout {
    /**
     * The grid view itself, created in createContentView.
     */
    public BucketGrid gridAdapter;

    public BucketListener listener;

    public Handler mHandler = new BucketHandler(this);

    //通知结果
    public interface BucketListener {
        void onBucketSelected(Bucket data);
    }

    public final void setListener(BucketListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInit() {
        super.onInit();

        ImageRepository repo = ImageRepository.getInstance();

        new Thread(new BucketsLoader(repo, new BucketLoadCallback(this))).start();
    }

    public BucketView(Context context) {
        super(context);
    }

    public BucketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View createContentView() {
        gridAdapter = new BucketGrid(mContext);
        return gridAdapter;
    }

    /**
     * The bucket grid; each cell it makes is linked back to this BucketView.
     */
    public final class BucketGrid extends MGridView<Bucket> {
        @Override
        public final PositionedItem newItem() {
            BucketItem item = newBucketItem();
            item.setBucketView(BucketView.this);
            return item;
        }

        public BucketGrid(android.content.Context context) {
            super(context);
        }

        @Override
        public final boolean isFooterEnabled() {
            return false;
        }

        @Override
        public final void initView() {
            // Base setup runs first. The same spacing dimensions as the photo grid are used, with
            // two columns instead of three.
            super.initView();

            int h = (int) getResources().getDimension(R.dimen.widget_album_h_space);
            int v = (int) getResources().getDimension(R.dimen.widget_album_v_space);

            setNumColumns(2);
            setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            setHorizontalSpacing(h);
            setVerticalSpacing(v);
            setSelector(R.drawable.album_selector);

            disableEdgeEffect();
        }
    }

    protected final BucketItem newBucketItem() {
        return new BucketItem(mContext);
    }
}
