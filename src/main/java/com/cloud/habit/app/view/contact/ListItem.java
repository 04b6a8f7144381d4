/*
 * Contact row that shows a contact's thumbnail and nickname. Once its data is ready, one click
 * listener goes on both the image and the name and opens UserInfoActivity with the contact's id in
 * the "id" extra. The listener reads data only when it is clicked, so it uses whatever model the
 * row holds at that moment.
 */
package com.cloud.habit.app.view.contact;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.friend.UserInfoActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.ContactModel;

public class ListItem extends MRelativeLayout<ContactModel> {

    @ViewInject
    public MThumbImageView imgicon;

    @ViewInject
    public TextView tvname;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Static accessor for the row's mContext, which the click listener uses to build its intent.
     */
    public static Context getItemContext(ListItem item) {
        return item.mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_contact_listitem;
    }

    @Override
    public void refresh() {
        imgicon.setImageUrl(data.icon);
        tvname.setText(data.nick);
    }

    @Override
    public void onDataReady() {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getItemContext(ListItem.this), UserInfoActivity.class);
                intent.putExtra("id", data.id);
                // The activity is started through mContext, the same context the intent was built
                // from.
                mContext.startActivity(intent);
            }
        };

        imgicon.setOnClickListener(listener);
        tvname.setOnClickListener(listener);
    }
}
