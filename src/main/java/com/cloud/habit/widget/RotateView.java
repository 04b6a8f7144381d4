/*
 * Provides an ImageView that spins while it is visible. When the view becomes VISIBLE, it loads
 * anim_rotateview, attaches a RotateInterpolator built from this view, and starts it. Any other
 * visibility cancels the animation and discards it. frameCount and duration are read from XML
 * attributes.
 */
package com.cloud.habit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cloud.habit.R;

import unnamed.RotateInterpolator;

public class RotateView extends ImageView {

    protected Animation mAnimation;
    protected int       duration;
    public int          frameCount;

    public RotateView(Context context) {
        super(context);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads attributes. A view built with the single-argument
        // constructor keeps frameCount and duration at 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RotateView);
        // Defaults to 12 frames and a 1000 ms duration when the XML gives neither attribute.
        frameCount = a.getInt(0, 12);
        duration = a.getInt(1, 1000);
        a.recycle();

        // Inflation does not go through setVisibility, so a view that starts out visible has to
        // begin spinning here.
        if (getVisibility() == VISIBLE)
            startRotation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE)
            startRotation();
        else {
            // Discarding the animation makes the next startRotation load a fresh one.
            if (mAnimation != null) {
                mAnimation.cancel();
                mAnimation.reset();
                mAnimation = null;
            }
            clearAnimation();
        }
    }

    private void startRotation() {
        if (mAnimation == null) {
            mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotateview);
            mAnimation.setInterpolator(new RotateInterpolator(this));
        }
        // Cancelling and resetting restarts the spin from its first frame, and the duration is set
        // again on every start.
        mAnimation.cancel();
        mAnimation.reset();
        mAnimation.setDuration(duration);
        startAnimation(mAnimation);
    }
}
