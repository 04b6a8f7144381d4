/*
 * A photo-picker cell that shows one AlbumImage as a thumbnail with a checkbox. The layout is
 * inflated from getLayoutId. onViewCreated finds the two views, onDataReady attaches the click and
 * check listeners, and refresh draws the bound data. The static getters give those listener
 * classes the cell's data and context.
 */
package com.cloud.habit.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.cloud.habit.R;
import com.cloud.habit.widget.imageview.MImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.AlbumCheckListener;
import unnamed.AlbumImage;
import unnamed.AlbumItemClickListener;
import unnamed.ThumbnailFetcher;

//图片子项
public class AlbumItem extends MRelativeLayout<AlbumImage> {
    protected MImageView image;
    public CheckBox checkBox;

    /**
     * Set by AlbumGrid.newItem right after the cell is built.
     */
    public AlbumView albumView;

    public static Object getItemData(AlbumItem target){
        return target.data;
    }

    public static Context getItemContext(AlbumItem target){
        return target.mContext;
    }

    public AlbumItem(Context context) {
        super(context);
    }

    public AlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_album_griditem;
    }

    @Override
    public final void onViewCreated(){
        // The layout must declare the framework ids icon and checkbox.
        image = (MImageView) findViewById(android.R.id.icon);
        checkBox = (CheckBox) findViewById(android.R.id.checkbox);
    }

    @Override
    public final void onDataReady(){
        // New listener objects are attached each time this runs.
        image.setOnClickListener(new AlbumItemClickListener(this));
        checkBox.setOnCheckedChangeListener(new AlbumCheckListener(this));
    }

    public final void setAlbumView(AlbumView albumView) {
        this.albumView = albumView;
    }

    //都已经创建好了，赋值就行了
    @Override
    public final void refresh() {
        //tag记录当前显示的图片路径，路径不同时才重新载入
        if (image.getTag() == null || !image.getTag().toString().equals(data.path)) {
            image.setTag(data.path);

            // Loads by data.id, while the tag holds data.path, so the thumbnail is fetched again
            // only when the path changes.
            ThumbnailFetcher.getInstance().load(image, data.id, R.drawable.default_image, R.drawable.default_image, true, null);
        }

        // Set on every refresh, even when the thumbnail is kept.
        checkBox.setChecked(data.selected);
    }
}
