package com.cloud.habit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.R;

import unnamed.DataManager;
import unnamed.ThumbClickListener;
import unnamed.ThumbLoadCallback;
import unnamed.ThumbLoadListener;

/**
 * The implements of the Network ImageView
 */
public class MThumbImageView extends MRecycleImageView {
    /**
     * whether click events are intercepted and forwarded to clickListener.
     */
    protected boolean interceptClicks;

    protected boolean useThumbnail;

    /**
     * listener which performs click event.
     */
    public View.OnClickListener clickListener;

    /**
     * Listener about recycle of drawable.
     */
    public DrawableListener recycleListener;

    /**
     * bitmap source instance
     */

    public BitmapSource bitmapSource;

    /**
     * background resource id when thumbnail is processing to load
     */
    protected int thumbResId;

    /**
     * when image source does not exist(use the picture source)
     */
    public int defaultResId;

    /**
     * when image load failures, to the background image resources
     */
    public int errorResId;

    /**
     * if is need the rounded corners, default no
     */
    public boolean roundCorners;

    /**
     * 0: initial, 1: loading, 2: loaded
     */
    public int loadState;

    /**
     * Created on the thread constructing the view, normally the main thread, which needs a Looper
     * there.
     */
    protected Handler mHandler = new Handler();

    /**
     * Objects associated with this view
     */
    public String imageUrl;
    public String imageTag;

    public MThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The constructors load a null URL, which clears the image and shows defaultResId as
        // background.
        loadUrl(null, false);
    }

    public MThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadUrl(null, false);
    }

    public MThumbImageView(Context context) {
        super(context);
        loadUrl(null, false);
    }

    @Override
    protected final void readAttributes(AttributeSet attrs, int defStyle) {
        super.readAttributes(attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MImageView,
                defStyle, 0);

        imageTag = a.getString(4);
        thumbResId = a.getResourceId(0, 0);
        defaultResId = a.getResourceId(1, 0);
        errorResId = a.getResourceId(2, 0);

        roundCorners = a.getBoolean(9, false);

        // Click interception is on by default; when on, outside listeners are stored in
        // clickListener rather than set on the view.
        interceptClicks = a.getBoolean(3, true);
        if (interceptClicks) {
            super.setOnClickListener(new ThumbClickListener(this));
        }

        a.recycle();
    }

    /**
     * output listener to monitor the life cycle of recycle drawable
     *
     * @param listener
     */
    public final void setRecycleListener(DrawableListener listener) {
        recycleListener = listener;
    }

    public final void loadUrl(String imageUrl, boolean resetImage) {
        // A repeated request for the URL already loading or loaded is ignored; null matches null.
        if (loadState == 1 || loadState == 2) {
            if ((imageUrl == null && this.imageUrl == null) || (imageUrl != null && imageUrl.equals(this.imageUrl))) {
                return;
            }
        }
        this.imageUrl = imageUrl;
        loadState = 0;
        // resetImage shows defaultResId while loading; otherwise the thumbnail resource is used,
        // or a direct load when thumbnails are off.
        if (resetImage) {
            loadImage(defaultResId);
        } else {
            if (useThumbnail) {
                loadImage(thumbResId);
            } else {
                loadImageNow();
            }
        }
    }

    public final void resetDefaultImage() {
        defaultResId = R.drawable.default_image;
    }

    public final void clearThumbRes() {
        thumbResId = 0;
    }

    public final void resetErrorImage() {
        errorResId = R.drawable.default_image;
    }

    public final void disableThumbnail() {
        useThumbnail = false;
    }

    /**
     * Passes true to the loader, unlike loadImage, which passes false.
     */
    public final void loadImageNow() {
        if (TextUtils.isEmpty(imageUrl)) {
            setImageDrawable(null);

            // set default background when no imageUrl existing
            setBackgroundResource(defaultResId);
        } else {
            loadState = 1;
            DataManager.getInstance().loadImage(this, imageUrl, 0, 0, true, new ThumbLoadCallback(this));
        }
    }

    /**
     * The parameter shadows the field; the empty-URL branch uses the field, the load uses the
     * parameter.
     */
    private void loadImage(int defaultResId) {
        if (TextUtils.isEmpty(imageUrl)) {
            setImageDrawable(null);

            // set default background when no imageUrl existing
            setBackgroundResource(this.defaultResId);
        } else {
            loadState = 1;
            DataManager.getInstance().loadImage(this, imageUrl, 0, 0, false, new ThumbLoadListener(this, defaultResId));
        }
    }

    /**
     * when is recycle, reset loadState
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the state and URL lets the same URL load again when the view is reattached.
        loadState = 0;
        imageUrl = null;
    }

    /**
     * replace the source of the pictures, please use loadUrl to replace
     *
     * @param imageUrl
     */
    public final void setImageUrl(String imageUrl) {
        loadUrl(imageUrl, false);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (interceptClicks) {
            clickListener = listener;
        } else {
            super.setOnClickListener(listener);
        }
    }
}
