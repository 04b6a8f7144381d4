/*
 * Shows the contact list, with a side letter index that scrolls the list to the chosen letter. The
 * list reloads when an ACTION_FRIEND_CHANGED local broadcast arrives, and once more on the first
 * resume after any pause. The receiver registered in setupContent is unregistered, and the list
 * released, in onDestroy.
 */
package com.cloud.habit.app.activity.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.contact.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

/**
 * 联系人Index界面
 */
public class ContactsActivity extends BaseActivity
{
    @ViewInject
    public TitleBar titlebar;
    @ViewInject
    public ListView lstdata;
    @ViewInject
    public com.cloud.habit.widget.letter.ListView uvletter;
    /**
     * Set on every pause, so each return to the screen reloads the list once. It starts false, so
     * the first onResume does not reload.
     */
    public boolean pendingRefresh;

    @Override
    public boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // 释放数据
        lstdata.release();

        // 释放监听
        Application.getInstance().unregisterLocalReceiver(friendReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // 刷新信息
        if (pendingRefresh)
        {
            // Cleared before reloading so that one resume triggers exactly one reload.
            pendingRefresh = false;
            lstdata.reload();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        pendingRefresh = true;
    }

    @Override
    public void setupContent()
    {
        // 注册通知，监听信息变化刷新
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.cloud.habit.ACTION_FRIEND_CHANGED");
        Application.getInstance().registerLocalReceiver(friendReceiver, intent);
    }

    @Override
    public void bindListeners()
    {
        titlebar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // 字母索引的事件处理
        uvletter.setOnLetterSelectListener(new com.cloud.habit.widget.letter.ListView.LetterSelectListener()
        {
            @Override
            public void onLetterSelected(String letter, float screenX, float screenY)
            {
                lstdata.scrollToLetter(letter);
            }
        });
    }

    // 好友变化接收器
    public BroadcastReceiver friendReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // 通知消息
            if ("com.cloud.habit.ACTION_FRIEND_CHANGED".equals(action))
            {
                // The reload is posted to the UI thread because it changes the list's views.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lstdata.reload();
                    }
                });
            }
        }
    };

}
