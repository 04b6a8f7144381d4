/*
 * Centers a compound drawable together with its text inside a Button. updateGravity packs text and
 * drawable against the edge where the drawable sits, keeping the other axis's existing gravity.
 * onDraw then shifts the canvas by half the leftover space before the normal Button drawing runs,
 * so the pair ends up in the middle. Only the first drawable present, checked left, top, right,
 * bottom, decides the layout.
 */
package com.cloud.habit.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Gravity follows the drawables known at construction, such as those set in XML; call
        // updateGravity again after changing compound drawables in code.
        updateGravity();
    }

    public final void updateGravity() {

        // The checks follow the array order left, top, right, bottom, so with both a left and a
        // top drawable only the left one counts.
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables[0]) {
            // LEFT is combined with the current vertical bits, so a center_vertical from layout
            // XML survives.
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
            // Body is text width plus drawable width plus gap; e.g. a 300 px wide button with 80
            // px text, a 24 px icon and 8 px padding gives 112, so the canvas moves right by (300
            // - 112) / 2 = 94.
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawableTop != null) {
            int drawableHeight = drawableTop.getIntrinsicHeight();
            int drawablePadding = getCompoundDrawablePadding();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // ascent is negative, so descent - ascent is the full line height, rounded up.
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int bodyHeight = textHeight + drawableHeight + drawablePadding;
            canvas.save();
            canvas.translate(0, (getHeight() - bodyHeight) / 2);
        } else if (drawableRight != null) {
            // text center with the compound drawable
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableRight.getIntrinsicWidth();
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            // With RIGHT gravity the pair starts at the right edge, so the shift is negative; the
            // same 300 and 112 move it 94 px left.
            canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
        } else if (drawableBottom != null) {
            int drawableHeight = drawableBottom.getIntrinsicHeight();
            int drawablePadding = getCompoundDrawablePadding();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int bodyHeight = textHeight + drawableHeight + drawablePadding;
            canvas.save();
            // Bottom gravity likewise needs an upward shift of half the free height.
            canvas.translate(0, -(getHeight() - bodyHeight) / 2);
        }

        // The text and drawable are drawn on the translated canvas, so they move together.
        super.onDraw(canvas);
    }
}
