/*
 * Gives a TextView the same centering of a compound drawable with its text. updateGravity pushes
 * the pair to the side of the first drawable found (left, top, right, bottom) while keeping the
 * gravity on the other axis. onDraw measures the text, drawable and gap, then translates the
 * canvas by half of what remains before TextView draws. Drawables on the later sides are ignored
 * for layout once an earlier one exists.
 */
package com.cloud.habit.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the drawables present at construction decide gravity; updateGravity must be called
        // again if they change later.
        updateGravity();
    }

    public final void updateGravity() {

        // Index 0 to 3 are left, top, right and bottom, and the first non-null one wins.
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables[0]) {
            // The existing vertical bits are kept so XML vertical centering still applies.
            setGravity(Gravity.LEFT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        } else if (null != drawables[1]) {
            setGravity(Gravity.TOP | (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK));
        } else if (null != drawables[2]) {
            setGravity(Gravity.RIGHT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        } else if (null != drawables[3]) {
            setGravity(Gravity.BOTTOM | (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        Drawable drawableTop = getCompoundDrawables()[1];
        Drawable drawableRight = getCompoundDrawables()[2];
        Drawable drawableBottom = getCompoundDrawables()[3];

        if (drawableLeft != null) {
            // text center with the compound drawable
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            // Example: a 400 px wide view, 120 px of trimmed text, a 32 px icon and a 10 px gap
            // give a body of 162, shifted right by (400 - 162) / 2 = 119.
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawableTop != null) {
            int drawableHeight = drawableTop.getIntrinsicHeight();
            int drawablePadding = getCompoundDrawablePadding();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // ascent is negative, so the difference is the full line height, rounded up.
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int bodyHeight = textHeight + drawableHeight + drawablePadding;
            canvas.save();
            // Example: a 200 px tall view, 40 px of text, a 48 px icon and a 6 px gap give 94,
            // shifted down by 53.
            canvas.translate(0, (getHeight() - bodyHeight) / 2);
        } else if (drawableRight != null) {
            // text center with the compound drawable
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableRight.getIntrinsicWidth();
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            // RIGHT gravity leaves the pair at the right edge, so the shift is to the left; the
            // 400 and 162 above give -119.
            canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
        } else if (drawableBottom != null) {
            int drawableHeight = drawableBottom.getIntrinsicHeight();
            int drawablePadding = getCompoundDrawablePadding();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int bodyHeight = textHeight + drawableHeight + drawablePadding;
            canvas.save();
            // BOTTOM gravity needs the mirrored upward shift.
            canvas.translate(0, -(getHeight() - bodyHeight) / 2);
        }

        // Text and drawable are drawn on the shifted canvas and move as one.
        super.onDraw(canvas);
    }
}
