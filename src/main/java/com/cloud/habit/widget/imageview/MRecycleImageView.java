/*
 * MImageView that tells RecycleDrawable instances, alone or inside a LayerDrawable, whether they
 * are currently shown. Each setImageDrawable marks the new drawable displayed and the old one not
 * displayed, and detaching from the window clears the image so the last drawable is marked the
 * same way. Drawing takes the drawable's lock when any RecycleDrawable part still has a valid
 * bitmap and resets its bounds before the normal draw.
 */
package com.cloud.habit.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecycleDrawable;

/**
 * The implement of the Drawable Recycle image view
 */
public class MRecycleImageView extends MImageView {

    public MRecycleImageView(Context context) {
        super(context);
    }

    public MRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener of the Drawable Recycle
     */
    public static interface DrawableListener {
        public void onBegin();
        public void onEnd();
    }

    /**
     * Recurses through layers so nested LayerDrawables are reached; drawables of any other type,
     * and null, are ignored.
     */
    private static void applyRecycle(Drawable d, boolean recycle) {
        if (d instanceof RecycleDrawable) {
            ((RecycleDrawable) d).setDisplayed(recycle);
        } else if (d instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) d;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                Drawable wrappedDrawable = layerDrawable.getDrawable(i);
                applyRecycle(wrappedDrawable, recycle);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image here runs setImageDrawable, which marks the current drawable as no
        // longer displayed.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean hasRecycleDrawable = false;
        Drawable d = getDrawable();
        if (d != null) {
            if (d instanceof RecycleDrawable) {
                hasRecycleDrawable = ((RecycleDrawable) d).hasValidBitmap();
            } else if (d instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) d;
                int layerCount = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < layerCount; i++) {
                    if (layerDrawable.getDrawable(i) instanceof RecycleDrawable
                            && ((RecycleDrawable) layerDrawable.getDrawable(i)).hasValidBitmap()) {
                        hasRecycleDrawable = true;
                    }
                }
            }
        }
        if (hasRecycleDrawable) {
            // The drawable object itself is the lock, so the bounds update and draw do not overlap
            // other code synchronized on it.
            synchronized (d) {
                int intrinsicWidth = d.getIntrinsicWidth();
                int intrinsicHeight = d.getIntrinsicHeight();
                int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int clientHeight = getHeight() - getPaddingTop() - getPaddingBottom();

                // Example: a 300×200 client area with a 100×50 drawable gets bounds 100×50 unless
                // the scale type is FIT_XY; an unknown intrinsic size always fills the client
                // area.
                if (intrinsicWidth <= 0
                        || intrinsicHeight <= 0
                        || ImageView.ScaleType.FIT_XY == getScaleType()) {
                    d.setBounds(0, 0, clientWidth, clientHeight);
                } else {
                    d.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                }

                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The old drawable is read before the super call replaces it; the new one is marked
        // displayed before the old one is cleared.
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        applyRecycle(drawable, true);
        applyRecycle(oldDrawable, false);
    }
}
