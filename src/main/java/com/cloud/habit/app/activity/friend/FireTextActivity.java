/*
 * Shows the passed-in text full screen and closes after a countdown. setupContent sets the counter
 * to 10 and sends message 0. Each handled message displays the current value, then either finishes
 * at 0 or decrements and reposts itself one second later. The screen therefore shows 10 down to 0
 * and closes about ten seconds after opening.
 */
package com.cloud.habit.app.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

/**
 * 阅后即焚文本
 */
public class FireTextActivity extends BaseActivity
{

    @ViewInject
    public TextView tvcontent;
    @ViewInject
    public TextView tvtimeout;

    /**
     * 文本内容，通过Intent传入
     */
    public String text;

    @Override
    public void readText(Intent intent)
    {
        // 传入的文本
        text = intent.getStringExtra("entity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firetext);

    }

    @Override
    public boolean isFullScreen()
    {
        return true;
    }

    @Override
    public void setupContent()
    {
        countdown = 10;
        tvcontent.setText(text);

        countdownHandler.sendEmptyMessage(0);
    }

    /**
     * 倒计时关闭
     */
    public int countdown;
    /**
     * Created with the activity on the main thread, so its messages run on the UI thread. Messages
     * with a what other than 0 are ignored.
     */
    public Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                tvtimeout.setText(String.valueOf(countdown));
                if (countdown <= 0)
                {
                    finish();
                }
                else
                {
                    countdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public void bindListeners()
    {

    }

}
