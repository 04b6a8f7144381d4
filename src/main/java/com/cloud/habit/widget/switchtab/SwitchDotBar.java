/*
 * Draws a row of filled circles, one per tab, centred in the view. The dot at index gets the focus
 * colour and radius, and the others get the unfocus ones. The constructor reads sizes and colours
 * from XML attributes, falling back to resource colours and to the field defaults passed through
 * DensityUtil.dp2px. getMinimumWidth and getMinimumHeight size the row, and onMeasure uses them
 * when the size is not exact. onDraw uses the minimum width to centre the row and draws nothing
 * unless count is positive and index lies in 0..count-1.
 */
package com.cloud.habit.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.R;

import unnamed.DensityUtil;

/**
 * 滑动点阵条
 */
public class SwitchDotBar extends View {

    public SwitchDotBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resource colours replace the transparent field defaults first, so they serve as
        // fallbacks when the attributes below are absent.
        this.focusColor = getResources().getColor(R.color.widget_switchdotbar_focus_fg);
        this.unfocusColor = getResources().getColor(R.color.widget_switchdotbar_unfocus_fg);

        this.paint = new TextPaint();
        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setAntiAlias(true);
        // Attributes are read by position in R.styleable.SwitchDotBar: 0 spacing, 1 focus colour,
        // 2 focus radius, 3 unfocus colour, 4 unfocus radius. Field initializers have already run
        // by now, so the 6 and 4 defaults are what reach dp2px as fallbacks.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.SwitchDotBar);
        this.dotSpacing = (int) a.getDimension(0,
                DensityUtil.dp2px(this.getContext(), dotSpacing));
        this.focusColor = a.getColor(1, this.focusColor);
        this.focusRadius = (int) a.getDimension(2,
                DensityUtil.dp2px(this.getContext(), this.focusRadius));
        this.unfocusColor = a.getColor(3, this.unfocusColor);
        this.unfocusRadius = (int) a.getDimension(4,
                DensityUtil.dp2px(this.getContext(), this.unfocusRadius));
        // The TypedArray must not be read after recycle, so this stays after the last attribute
        // read.
        a.recycle();
    }

    /**
     * 分隔条宽度
     */
    protected int dotSpacing = 6;

    /**
     * Tab总数
     */
    protected int count;

    /**
     * 激活页的索引位置
     */
    protected int index;

    /**
     * 焦点颜色
     */
    protected int focusColor = 0x00000000;

    /**
     * 焦点半径
     */
    protected int focusRadius = 4;

    /**
     * 非焦点颜色
     */
    protected int unfocusColor = 0x00000000;

    /**
     * 非焦点半径
     */
    protected int unfocusRadius = 4;

    /**
     * 画笔
     */
    protected Paint paint;

    /**
     * 圆点中心坐标集
     */
    protected Point[] dotCenters;

    /**
     * 获取最小宽
     */
    @Override
    public int getMinimumWidth() {
        // The width is one focus dot plus count-1 unfocus dots and count-1 gaps. For example,
        // count 3, radii 8 px and spacing 12 px give 2*16 + 16 + 2*12 = 72. With no dots the value
        // comes from DensityUtil.dp2px(context, 200) instead.
        return (this.count > 0) ? ((this.count - 1) * this.unfocusRadius * 2 + this.focusRadius
                * 2 + (this.count - 1) * this.dotSpacing) : DensityUtil.dp2px(
                this.getContext(), 200);
    }

    /**
     * 获取最小高
     */
    @Override
    public int getMinimumHeight() {
        // The row is one dot tall, so its height is the larger of the two diameters; with no dots
        // it falls back to dp2px(context, 20).
        return (this.count > 0) ? Math.max(this.unfocusRadius,
                this.focusRadius) * 2 : DensityUtil.dp2px(this.getContext(), 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An index outside 0..count-1 draws nothing at all, not even the unfocused dots.
        if (this.count > 0 && this.index >= 0 && this.index < this.count) {
            // Centres are computed on the first draw that passes the guard and are reused while
            // the array is non-null, so they reflect the size and index at that moment.
            if (this.dotCenters == null) {
                int width = this.getWidth();
                int height = this.getHeight();
                this.dotCenters = new Point[this.count];
                // Starting at half the spare width centres the row. Width 100 with minimum 72
                // gives left 14, so dots with radius 8 and spacing 12 land at 22, 50 and 78, and
                // the row ends at 86.
                int left = (width - this.getMinimumWidth()) / 2, radius = 0;
                for (int i = 0; i < this.count; i++) {
                    // Each dot advances left by its own diameter plus one spacing, so a focus dot
                    // with a different radius shifts every later centre.
                    radius = (i == this.index) ? this.focusRadius : this.unfocusRadius;
                    this.dotCenters[i] = new Point();
                    this.dotCenters[i].y = height / 2;
                    this.dotCenters[i].x = left + radius;
                    left += (radius * 2 + this.dotSpacing);
                }
            }

            for (int i = 0; i < this.count; i++) {
                if (i == this.index) {
                    this.paint.setColor(this.focusColor);
                    canvas.drawCircle(this.dotCenters[i].x, this.dotCenters[i].y, this.focusRadius, this.paint);
                } else {
                    this.paint.setColor(this.unfocusColor);
                    canvas.drawCircle(this.dotCenters[i].x, this.dotCenters[i].y, this.unfocusRadius, this.paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY keeps the given size, while AT_MOST and UNSPECIFIED both get the minimum plus
        // padding.
        int height = (modeH == MeasureSpec.EXACTLY) ? heightSize
                : (this.getMinimumHeight() + this.getPaddingTop()
                + this.getPaddingBottom());

        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = (modeW == MeasureSpec.EXACTLY) ? widthSize
                : (this.getMinimumWidth() + this.getPaddingLeft()
                + this.getPaddingRight());

        setMeasuredDimension(width, height);
    }
}
