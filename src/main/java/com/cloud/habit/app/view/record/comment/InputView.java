/*
 * Provides a chat input bar: a text field, a send button, and a face button that switches between
 * the emoji panel llface and the soft keyboard. The views are injected fields, and onViewCreated
 * binds their listeners once injection is done. Send passes non-empty text to sendListener and
 * clears the field. The back key closes an open emoji panel before the default handling runs.
 */
package com.cloud.habit.app.view.record.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.external.emoji.EmojiView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

import unnamed.ChatSettings;
import unnamed.KeyboardUtils;
import unnamed.ToastUtil;

/**
 * 聊天输入视图
 *
 */
public class InputView extends MLinearLayout<String> {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_record_input;
    }



    public interface OnSendListener {
        void onSendChat(String text);
    }

    /**
     * This may stay null. Send then only clears the text.
     */
    public OnSendListener sendListener;

    @ViewInject
    public TextView btnsend;

    @ViewInject
    public ImageView imgface;

    @ViewInject
    public EmojiView uvemojin;

    @ViewInject
    public EditText tvcontent;

    @ViewInject
    public View llface;


    public void bindListeners() {

        // Tapping the text field hides the emoji panel and resets the icon, so the panel and the
        // keyboard are not shown together.
        tvcontent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imgface.setImageResource(R.drawable.chat_input_face);
                llface.setVisibility(View.GONE);
                tvcontent.requestFocus();
            }
        });

        // This acts only when focus is gained; losing focus changes nothing.
        tvcontent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean bFocus) {
                if (bFocus) {
                    imgface.setImageResource(R.drawable.chat_input_face);
                    llface.setVisibility(View.GONE);
                    tvcontent.requestFocus();
                }
            }
        });

        imgface.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With the panel open, a tap hides it and brings up the keyboard. The cast needs
                // mContext to be an Activity.
                if (llface.getVisibility() == View.VISIBLE) {
                    imgface.setImageResource(R.drawable.chat_input_face);
                    llface.setVisibility(View.GONE);
                    tvcontent.requestFocus();
                    ChatSettings.focusWithSoftInput((Activity) mContext, tvcontent);
                } else {
                    // While the panel is open, the icon shows a keyboard, marking that the next
                    // tap returns to typing.
                    imgface.setImageResource(R.drawable.chat_input_keyboard);
                    llface.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        });

        btnsend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = tvcontent.getText().toString();
                // TextUtils.isEmpty blocks only zero-length text, so a message of spaces alone is
                // still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToastRes(R.string.chat_content_empty);
                    return;
                }

                // 发送消息
                if(sendListener!=null)
                    sendListener.onSendChat(content);
                // The field is cleared even when no listener is set.
                tvcontent.setText("");
            }
        });

        // Emoji picked in uvemojin are entered into tvcontent.
        uvemojin.attachEditText(tvcontent);

    }

    public void setSendListener(OnSendListener l) {
        this.sendListener = l;
    }

    @Override
    public void bindData() {
    }

    // init has inflated and injected the views, so listeners can be bound
    @Override
    public void onViewCreated() {
        bindListeners();
        this.setOrientation(VERTICAL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the emoji panel is open; otherwise the parent handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (llface.getVisibility() == View.VISIBLE) {
                imgface.setImageResource(R.drawable.chat_input_face);
                llface.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
