/*
 * Draws a circular progress indicator: a background ring, an optional filled disc, a centred
 * percentage and a progress arc or wedge. One shared Paint draws every shape, so its colour, style
 * and width are reset before each one. The constructor reads colours, sizes, max, text visibility,
 * style and start angle from XML attributes. setMax and setProgress change the state that onDraw
 * reads.
 */
package com.cloud.habit.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.R;

/**
 * 自定义圆形进度条, 可显示进度/圆心
 * 
 * 进度风格: 0 为空心(STROKE), 1 为实心(FILL)
 */
public class CircleProgressBar extends View {

    /* 当前进度 */
    public int progress;
    /* 画笔 */
    public Paint paint = new Paint();
    /* 背景色 */
    public int backgroundColor;
    /* 进度色 */
    public int progressColor;
    /* 文字色 */
    public int textColor;
    /* 文字大小 */
    public float textSize;
    /* 圆弧宽度 */
    public float strokeWidth;
    /* 最大进度 */
    public int max;
    /* 是否显示进度 */
    public boolean showText;

    /**
     * 进度的风格，实心或空心
     */
    public static final int STROKE = 0;
    /**
     * STROKE draws an open arc plus the percentage text; FILL draws a pie wedge through the centre
     * and no text.
     */
    public static final int FILL = 1;
    public int style;
    /**
     * 圆筒起始角
     */
    public int startAngle;
    /**
     * 填充颜色
     */
    public int fillColor;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by their position in the CircleProgressBar styleable array, each
        // with the default shown beside it, and the array is recycled once read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        //获取自定义属性和默认值  
        backgroundColor = mTypedArray.getColor(2, Color.RED);
        progressColor = mTypedArray.getColor(3, Color.GREEN);
        textColor = mTypedArray.getColor(7, Color.GREEN);
        textSize = mTypedArray.getDimension(9, 15);
        strokeWidth = mTypedArray.getDimension(4, 5);
        max = mTypedArray.getInteger(1, 100);
        showText = mTypedArray.getBoolean(8, true);
        style = mTypedArray.getInt(6, STROKE);
        // The default of -90 starts the arc at the top, since Canvas angles run clockwise from
        // three o'clock.
        startAngle = mTypedArray.getInt(5, -90);
        fillColor = mTypedArray.getColor(0, 0);

        mTypedArray.recycle();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Zero is accepted here; onDraw then sweeps no arc.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so progress 150 with max 100 is stored as 100; negatives
        // were already rejected above.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues the redraw on the UI thread, so this setter can be called from
            // background threads.
            postInvalidate();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width is used as both the x and y of the centre. The radius subtracts half the
        // stroke so the ring's outer edge meets the view edge: width 200 and stroke 10 give centre
        // 100 and radius 95.
        int centre = getWidth() / 2; //获取圆心的x坐标  
        int radius = (int) (centre - strokeWidth / 2); //圆环的半径  

        paint.setColor(backgroundColor); //设置圆环的颜色   
        paint.setStyle(Paint.Style.STROKE); //设置空心   
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度  
        paint.setAntiAlias(true); //消除锯齿   
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环  
        // A fillColor of 0 means no fill; otherwise a disc of the same radius is painted over the
        // inner half of the ring.
        if (fillColor != 0) {
            paint.setAntiAlias(true);
            paint.setColor(fillColor); //设置填充颜色
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centre, centre, radius, paint);
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体  
        // With progress 25 and max 200 this gives 12. With max 0 and progress 0, 0f/0f is NaN,
        // which casts to 0, so the text stays hidden.
        int percent = (int) (((float) progress / (float) max) * 100); //中间的进度百分比，先转换成float在进行除法运算，不然都为0  
        float textWidth = paint.measureText(percent + "%");
        if (showText && percent != 0 && style == STROKE) {
            // Putting the baseline at the centre plus half the text size roughly centres the
            // digits vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比  
        }

        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度  
        paint.setColor(progressColor); //设置进度的颜色  
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);//用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer maths: progress 25 of max 200 gives 360*25/200 = 45
                // degrees. The max == 0 test avoids division by zero.
                canvas.drawArc(oval, startAngle, max == 0 ? 0 : 360 * progress / max, false, paint); //根据进度画圆弧 
                break;
            case FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // useCenter true closes the arc through the centre into a wedge; zero progress
                // draws nothing.
                if (progress != 0)
                    canvas.drawArc(oval, startAngle, max == 0 ? 0 : 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
        }

    }

}
