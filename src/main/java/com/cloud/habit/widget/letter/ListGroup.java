/*
 * Group header row that inflates widget_letter_group and, on refresh, shows the key of the bound
 * ContactModel in tvalpha.
 */
package com.cloud.habit.widget.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.ContactModel;

public class ListGroup extends MRelativeLayout<ContactModel> {
	
	/**
	 * Filled by view injection from the inflated layout.
	 */
	@ViewInject
	public TextView tvalpha;

	public ListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.widget_letter_group;
	}

	/**
	 * Shows the key of the bound group row.
	 */
	@Override
	public void refresh() {
		tvalpha.setText(data.key);
	}
}
