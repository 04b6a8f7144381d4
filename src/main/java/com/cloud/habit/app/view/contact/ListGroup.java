/*
 * Section header row for the contact list: it shows the letter key of the ContactModel it is given
 * and has no click handling.
 */
package com.cloud.habit.app.view.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.ContactModel;

public class ListGroup extends MRelativeLayout<ContactModel> {

    @ViewInject
    public TextView tvalpha;

    public ListGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_letter_group;
    }

    @Override
    public void refresh() {
        // data.key is the letter given to the header model when the contact list inserted this
        // row.
        tvalpha.setText(data.key);
    }
}
