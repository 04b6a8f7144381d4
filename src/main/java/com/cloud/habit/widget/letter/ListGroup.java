package com.cloud.habit.widget.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.LetterGroupItem;

/**
 * Group header row of the letter list. It shows the group key.
 */
public class ListGroup extends MRelativeLayout<LetterGroupItem> {
	
	@ViewInject
	public TextView tvalpha;

	public ListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.widget_letter_group;
	}

	/**
	 * Assumes data already holds a LetterGroupItem when the view is bound. A null data value fails
	 * here.
	 */
	@Override
	public void onViewBound() {
		tvalpha.setText(((LetterGroupItem) data).key);
	}
}
