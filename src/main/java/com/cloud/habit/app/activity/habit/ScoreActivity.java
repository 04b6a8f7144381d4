/*
 * Dialog-style popup that shows the points earned for a task, taken from a TaskFinishEntity in the
 * "entity" extra. initData fills the text and queues a message that closes the popup after 2500
 * ms; tapping the root view closes it sooner.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.TaskFinishEntity;

// 获取积分
public class ScoreActivity extends BaseActivity {

    @ViewInject
    public View root;

    @ViewInject
    public TextView tvprogress;

    public TaskFinishEntity taskRecord;

    @Override
    public boolean isDialogStyle() {
        return true;
    }

    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity.
     * Message 0 finishes the popup.
     */
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: {
                    finish();
                }
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskscore);
    }

    @Override
    public void handleIntent(Intent intent) {

        taskRecord = (TaskFinishEntity) intent.getSerializableExtra("entity");

        // Finishes without a toast.
        if (taskRecord == null) {
            finish();
        }
    }

    @Override
    public void initData() {

        // The format receives the task type's string form and the score.
        tvprogress.setText(getString(R.string.task_score, taskRecord.getTaskType().toString(), taskRecord.score));
        // Message 0 is delivered 2500 ms later and closes the popup through finishHandler.
        finishHandler.sendEmptyMessageDelayed(0, 2500);
    }

    @Override
    public void initListeners() {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
