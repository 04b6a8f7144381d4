/*
 * Shows the photos of one bucket in a three-column AlbumGrid inside a LoadingLayout. loadPhotos
 * runs ImagesLoader for the bucket id on a new thread and passes it an AlbumLoadCallback.
 * Selection lives in each image's selected flag: counts are found by scanning, and maxCount 1
 * keeps a single photo checked. compressChecked collects the checked photos, shows a modal dialog
 * and runs ThumbnailCompressTask on another thread.
 */
package com.cloud.habit.widget.album;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.widget.adapterview.MGridView;
import com.cloud.habit.widget.loading.LoadingLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.AlbumHandler;
import unnamed.AlbumImage;
import unnamed.AlbumLoadCallback;
import unnamed.ImageRepository;
import unnamed.ImagesLoader;
import unnamed.PositionedItem;
import unnamed.ThumbnailCompressTask;

//图片容器
public class AlbumView extends LoadingLayout {
    /**
     * The grid view itself, created in createContentView and null until then.
     */
    public AlbumGrid gridAdapter;
    /**
     * Built on the first compressChecked that finds checked photos, then reused.
     */
    public Dialog compressDialog;

    /**
     * The bucket set by setBucketId; loadPhotos reads it.
     */
    protected long id;
    /**
     * Only the value 1 changes behaviour here: it makes selection single-choice.
     */
    public int maxCount = 1;
    public AlbumListener listener;

    /**
     * Creates the directory and its parents when missing, then returns the path.
     */
    public static String getPhotoDir() {
        //保存图片到
        String dir = PhotoChooserActivity.getPicDir();

        File file = new File(dir);

        if (!file.exists()) {
            file.mkdirs();
        }

        return dir;
    }

    public static Context getViewContext(AlbumView target) {
        return target.mContext;
    }

    public Handler mHandler = new AlbumHandler(this);

    public interface AlbumListener {
        void onSelectionChanged(int count);
        void onCompressed(ArrayList<String> list);
    }

    public final void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    /**
     * The count is taken before other rows are cleared. With maxCount 1, if A was checked and B's
     * flag is now set, the listener gets 2 and A is cleared afterwards.
     */
    public final void onItemChecked(AlbumImage data) {
        //通知选中结果
        if (listener != null) {
            listener.onSelectionChanged(getCheckedCount());
        }

        if (maxCount == 1 && data.selected) {
            ArrayList<AlbumImage> images = gridAdapter.getData();

            if (images != null) {
                for (int i = 0; i < images.size(); ++i) {
                    // Compared by identity, so an equal but distinct object is still cleared.
                    if (images.get(i) == data) {
                        images.get(i).selected = data.selected;
                    } else {
                        images.get(i).selected = false;
                    }
                }
            }

            // Redraws so cleared checkboxes update.
            gridAdapter.notifyDataSetChanged();
        }
    }

    public AlbumView(Context context) {
        super(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View createContentView() {
        gridAdapter = new AlbumGrid(mContext);
        return gridAdapter;
    }

    /**
     * The photo grid; each cell it makes is linked back to this AlbumView.
     */
    public final class AlbumGrid extends MGridView<AlbumImage> {
        public AlbumGrid(android.content.Context context) {
            super(context);
        }

        @Override
        public final PositionedItem newItem() {
            AlbumItem item = newAlbumItem();
            item.setAlbumView(AlbumView.this);
            return item;
        }

        @Override
        public final boolean isFooterEnabled() {
            return false;
        }

        @Override
        public final void initView() {
            // Base setup comes first; the selector set below replaces the base's transparent one.
            super.initView();

            int h = (int) getResources().getDimension(R.dimen.widget_album_h_space);
            int v = (int) getResources().getDimension(R.dimen.widget_album_v_space);

            setNumColumns(3);
            setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            setHorizontalSpacing(h);
            setVerticalSpacing(v);
            setSelector(R.drawable.album_selector);

            disableEdgeEffect();
        }

        @Override
        public final void setData(ArrayList<AlbumImage> data) {
            if (data != null) {
                for (int i = 0; i < data.size(); ++i) {
                    data.get(i).selected = false;
                }
            }

            super.setData(data);
        }
    }

    protected final AlbumItem newAlbumItem() {
        return new AlbumItem(mContext);
    }

    /**
     * Returns 0 when the grid has no data.
     */
    public final int getCheckedCount() {
        ArrayList<AlbumImage> images = gridAdapter.getData();

        if (images != null) {
            int count = 0;

            for (int i = 0; i < images.size(); ++i) {
                if (images.get(i).selected) {
                    ++count;
                }
            }

            return count;
        }

        return 0;
    }

    public final void setBucketId(long id) {
        this.id = id;
    }

    //线程运行
    public final void loadPhotos() {
        // Uses the id from setBucketId and runs on a new thread.
        ImageRepository repo = ImageRepository.getInstance();

        new Thread(new ImagesLoader(repo, id, new AlbumLoadCallback(this))).start();
    }

    /**
     * Returns false and does nothing when no photo is checked. Otherwise it shows a dialog that
     * neither back nor an outside touch can close, starts compression and returns true before
     * compression ends.
     */
    public final boolean compressChecked(float maxWidth, float maxHeight) {
        ArrayList<AlbumImage> checked = new ArrayList<AlbumImage>();

        ArrayList<AlbumImage> images = gridAdapter.getData();

        if (images != null) {
            for (int i = 0; i < images.size(); ++i) {
                if (images.get(i).selected) {
                    checked.add(images.get(i));
                }
            }
        }

        if (checked.size() > 0) {
            if (compressDialog == null) {
                View dlgView = LayoutInflater.from(mContext).inflate(R.layout.view_compress, null);

                compressDialog = new Dialog(mContext, R.style.MDialogStyle);
                compressDialog.setCancelable(false);
                compressDialog.setCanceledOnTouchOutside(false);
                compressDialog.setContentView(dlgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }

            compressDialog.show();

            // The checked list is built here, so later selection changes do not change which
            // images are passed.
            new Thread(new ThumbnailCompressTask(this, checked, maxWidth, maxHeight)).start();

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The six s letters print seconds zero-padded to six digits, so 7 s gives 000007. The random
     * suffix, from 0 to 99999, separates names made within the same second.
     */
    public static String createFileName() {
        Random random = new Random();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssssss");
        StringBuilder sb = new StringBuilder();
        sb.append("compress").append(df.format(new Date())).append("_").append(random.nextInt(100000)).append(".jpg");
        return sb.toString();
    }
}
