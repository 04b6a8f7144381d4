/*
 * Vertical index bar that draws a column of letters and reports which one lies under the finger. A
 * touch's y position maps to a letter index in proportion to the height; the listener hears only
 * when that index changes. selectedIndex and touching then drive the highlighted letter and the
 * background color drawn in onDraw.
 */
package com.cloud.habit.widget.letter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.habit.R;

import unnamed.DensityUtil;
import unnamed.ValidateUtils;

public class ListView extends View {
	
    public String[] letters;
    public int normalColor = 0;
    public int selectedColor = 0;
    public int fontSize = 13;
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    
	public LetterSelectListener listener;
	public boolean touching = false;
	
	public interface LetterSelectListener {
		void onLetterSelected(String letter, float y, float x);
	}

	public ListView(Context context) {
		this(context, null);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Resource values are read first as defaults, then styled attributes at indices 0, 2 and 1
		// override the normal color, selected color and font size.
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LetterListView);
		normalColor = getResources().getColor(R.color.widget_letter_fg);
		selectedColor = getResources().getColor(R.color.widget_letter_sel_fg);
		fontSize = (int) getResources().getDimension(R.dimen.widget_letter_fontsize);
		normalColor = array.getColor(0, normalColor);
		selectedColor = array.getColor(2, selectedColor);
		fontSize = (int) array.getDimension(1, fontSize);
		array.recycle();
		letters = ValidateUtils.LETTERS;
	}

	public void setOnLetterSelectListener(
			LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final float x = event.getX();
		int oldIndex = selectedIndex;
		LetterSelectListener listener = this.listener;
		// Index is the fraction of height times the letter count; with a 520 px bar and 26
		// letters, y = 100 gives (int)(0.19 * 26) = 5.
		int c = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// A repeat of the same index, a missing listener, or a touch above or below the bar
			// returns without notifying or redrawing.
			if (oldIndex == c || listener == null || c < 0 || c >= letters.length) {
				return true;
			}
			listener.onLetterSelected(letters[c], y, x);
			selectedIndex = c;
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldIndex == c || listener == null || c < 0 || c >= letters.length) {
				return true;
			}
			listener.onLetterSelected(letters[c], y, x);
			selectedIndex = c;
			break;
		// Lifting the finger, or a cancel, clears the selection and the touching background.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			selectedIndex = -1;
			break;
		default:
			// Returning true for every action keeps the rest of the gesture coming to this view.
			return true;
		}
		invalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(touching){
			canvas.drawColor(getResources().getColor(R.color.widget_letter_bg));
		}
		// 6 dp is taken off the height before it is divided among the letters.
		int height = getHeight() - DensityUtil.dp2px(getContext(), 6.0F);
		int width = getWidth();
		int per = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setTextSize(fontSize);
			paint.setColor(normalColor);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(selectedColor);
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// Each letter's baseline sits at the bottom of its slot; with 19 px slots, letter 0 is
			// at 19 and letter 2 at 57.
			canvas.drawText(letters[i], xPos, per * i + per, paint);
			// reset clears color, size and fake bold, so the next letter starts unhighlighted;
			// that is why size and color are set again on every pass.
			paint.reset();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
