/*
 * Provides a title bar that inflates widget_titlebar into itself. It has a left icon and text, a
 * centre title, and a right icon and text. Styled attributes 0 to 4 set, in order, the left icon,
 * left text, title, right icon and right text. A text view whose text is empty is hidden. Each
 * side has one click listener, which is shared by its icon and its text.
 */
package com.cloud.habit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.habit.R;

public class TitleBar extends RelativeLayout {

    protected ImageView leftButton;
    protected TextView  leftText;
    protected TextView  tvTitle;
    protected ImageView rightButton;
    protected TextView  rightText;
    protected Context   mContext;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * initView must run before applyAttributes, because applyAttributes writes into the views that
     * initView looks up.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        applyAttributes(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(attrs);
    }

    private void initView(Context context) {
        mContext = context;
        // Because the layout is attached to this view, itemView is the bar itself, and the ids are
        // found among its children.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.widget_titlebar, this, true);
        leftButton = (ImageView) itemView.findViewById(R.id.titlebar_btnleft);
        leftText = (TextView) itemView.findViewById(R.id.titlebar_tvleft);
        tvTitle = (TextView) itemView.findViewById(R.id.titlebar_tvtitle);
        rightButton = (ImageView) itemView.findViewById(R.id.titlebar_btnright);
        rightText = (TextView) itemView.findViewById(R.id.titlebar_tvright);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // A missing attribute yields 0, and setting resource 0 clears the icon. The icon view
        // itself stays visible.
        int id = a.getResourceId(0, 0);
        if (id != 0)
            leftButton.setImageResource(id);
        else
            leftButton.setImageResource(0);

        // A null or empty string hides the left text.
        String text = a.getString(1);
        if (!TextUtils.isEmpty(text)) {
            leftText.setText(text);
            leftText.setVisibility(VISIBLE);
        } else {
            leftText.setVisibility(GONE);
        }

        setTitle(a.getString(2));

        setRightIcon(a.getResourceId(3, 0));

        setRightText(a.getString(4));

        a.recycle();
    }

    /**
     * A tap on either the left icon or the left text calls the same listener.
     */
    public final void setLeftClickListener(View.OnClickListener onClick) {
        leftText.setOnClickListener(onClick);
        leftButton.setOnClickListener(onClick);
    }

    /**
     * A null or empty title hides the title view rather than showing blank text.
     */
    public final void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    /**
     * Passing 0 clears the right icon, but it does not hide the view.
     */
    public final void setRightIcon(int id) {
        if (id != 0)
            rightButton.setImageResource(id);
        else
            rightButton.setImageResource(0);
    }

    public final void setRightClickListener(View.OnClickListener onClick) {
        rightText.setOnClickListener(onClick);
        rightButton.setOnClickListener(onClick);
    }

    /**
     * A null or empty string hides the right text.
     */
    public final void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightText.setText(text);
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
    }
}
