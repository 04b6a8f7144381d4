/*
 * ImageView that can derive its measured height from its measured width. A positive ratio
 * attribute gives height = width × ratio; a ratio of -1 follows the drawable's own aspect, or the
 * default measured height when the drawable has no size. Either result is then clamped by minRatio
 * and maxRatio times the width. Ratios are read from the MImageView styleable only in the
 * constructors that take an AttributeSet.
 */
package com.cloud.habit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cloud.habit.R;

public class MImageView extends ImageView {
    protected Context mContext;

    public interface BitmapSource {
        public Bitmap getBitmap();
    }

    /**
     * 缩放比
     */
    protected float ratio;

    /**
     * minRatio and maxRatio bound height as multiples of width; a value of 0, the attribute
     * default, turns that bound off.
     */
    protected float minRatio;

    protected float maxRatio;

    /**
     * 图片调整
     *
     */
    public interface ImageCallback {

    }

    /**
     * 调整尺寸的图片
     */
    protected ImageCallback callback;

    public MImageView(Context context) {
        super(context);
        mContext = context;
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        readAttributes(attrs, defStyle);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        readAttributes(attrs, 0);
    }

    /**
     * read attribute
     *
     * @param attrs
     * @param defStyle
     */
    protected void readAttributes(AttributeSet attrs,
                                  int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MImageView,
                defStyle, 0);

        // Indexes into the MImageView styleable; a missing attribute yields 0, which leaves sizing
        // to the plain ImageView.
        ratio = a.getFloat(7, 0);
        minRatio = a.getFloat(6, 0);
        maxRatio = a.getFloat(8, 0);

        a.recycle();

    }

    /**
     * Adjust width and height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio > 0) {
            int width = getMeasuredWidth();
            if (width > 0) {
                // Example: width 300 with ratio 0.5 gives 150; with maxRatio 0.4 the height is
                // clamped to 120.
                int height = (int) (width * ratio);
                int minHeight = (int) (width * minRatio);
                int maxHeight = (int) (width * maxRatio);
                int h = height;
                // The maximum is checked first, so when both bounds apply and conflict, the
                // minimum is ignored.
                if (maxHeight > 0 && h > maxHeight) {
                    h = maxHeight;
                } else if (minHeight > 0 && h < minHeight) {
                    h = minHeight;
                }
                setMeasuredDimension(width, h);
                requestLayout();
                if (callback != null) {
                }
            }
        } else if (ratio == -1) {
            int width = getMeasuredWidth();
            if (width > 0) {
                int height = 0;
                Drawable d = getDrawable();
                if (d != null && d.getIntrinsicHeight() > 0 && d.getIntrinsicWidth() > 0) {
                    // Example: a 200×100 drawable in a view 300 wide gives 100 * 300 / 200 = 150
                    // with integer division.
                    height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
                }
                else {
                    height = getMeasuredHeight();
                }
                int minHeight = (int) (width * minRatio);
                int maxHeight = (int) (width * maxRatio);
                int h = height;
                if (maxHeight > 0  && h > maxHeight) {
                    h = maxHeight;
                } else if (minHeight > 0 && h < minHeight) {
                    h = minHeight;
                }
                setMeasuredDimension(width, h);
                requestLayout();
            }
        }
    }
}
