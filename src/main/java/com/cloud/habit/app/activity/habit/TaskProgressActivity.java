/*
 * Dialog-style popup that shows a task's progress from a TaskFinishEntity in the "entity" extra.
 * It either reports completion with any points or shows current out of total. It closes itself
 * 2500 ms after initData, or when the root view is tapped.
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

// 任务进度
public class TaskProgressActivity extends BaseActivity {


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
     * Message 0 finishes the popup. It is posted only by the delayed send in initData.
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
        setContentView(R.layout.activity_taskprogress);
    }

    @Override
    public void handleIntent(Intent intent) {

        taskRecord = (TaskFinishEntity) intent.getSerializableExtra("entity");

        // A missing entity closes the popup without a toast.
        if (taskRecord == null) {
            finish();
        }
    }

    @Override
    public void initData() {

        String progress = null;

        // current at or above total counts as finished. Example: current 3, total 3, score 10
        // gives the finished text, " +10" and the score label; with score 0 only the finished text
        // is shown. Otherwise, with current 1 and total 3, task_info receives the type, 1 and 3.
        if (taskRecord.current >= taskRecord.total) {
            progress = getString(R.string.task_finished);
            if (taskRecord.score > 0)
                progress = new StringBuilder(progress).append(" +").append(taskRecord.score)
                        .append(getString(R.string.score)).toString();
        } else
            progress = getString(R.string.task_info, taskRecord.getTaskType().toString(), taskRecord.current, taskRecord.total);

        tvprogress.setText(progress);
        // Same auto-close as the score popup: message 0 after 2500 ms.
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
