/*
 * Dialog-style comment screen for one record whose id arrives in the "id" extra. The list view
 * loads that record's comments. The input view's send callback goes to submitComment, which posts
 * the comment and then shows a task-progress popup, a score popup or a toast. It then broadcasts
 * ACTION_RECORD_ADDCOMMENT with the record id and refreshes the list. The back key is offered to
 * the input view first.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.app.view.record.comment.InputView;
import com.cloud.habit.app.view.record.comment.ListView;
import com.cloud.habit.utils.ViewInject;

import unnamed.ApiResult;
import unnamed.CommentApi;
import unnamed.Request;
import unnamed.ResponseHandler;
import unnamed.TaskFinishEntity;
import unnamed.ValidateUtils;

//分享动态评论
public class RecordCommentActivity extends LoadingActivity {

    @ViewInject
    public View imgclose;

    //根节点
    @ViewInject
    public View root;

    //输入
    @ViewInject
    public InputView uvinput;

    //list控件
    @ViewInject
    public ListView lstdata;

    public String recordId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordcomment);
    }

    @Override
    public boolean isDialogStyle() {
        return true;
    }

    @Override
    public void handleIntent(Intent intent) {

        recordId = intent.getStringExtra("id");
        // A missing or empty record id closes the screen with an error toast before any comments
        // load.
        if (ValidateUtils.isEmpty(recordId)) {
            showResToast(R.string.error_param);
            finish();
            return;
        }
    }

    @Override
    public void initData() {

        lstdata.setComment(recordId);
    }

    /**
     * Intentionally empty, so retrying from an error state does not reload anything here.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void initListeners() {
        super.initListeners();

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        uvinput.setSendListener(new InputView.OnSendListener() {

            @Override
            public void onSendChat(String text) {
                submitComment(text);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press on key-down goes to the input view first. If the input view consumes it,
        // the dialog stays open; otherwise normal back handling closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (uvinput.onKeyDown(keyCode, event))) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    //评论
    public CommentApi commentApi;

    public final void submitComment(String text) {
        // Sending empty text shows the hint toast and closes the whole dialog, rather than only
        // rejecting the input.
        if (ValidateUtils.isEmpty(text)) {
            showResToast(R.string.habit_record_addcomment_hint);
            finish();
            return;
        }

        // The comment API is created on the first send and reused for later sends.
        if (commentApi == null)
            commentApi = new CommentApi(this);

        showLoading();

        commentApi.addComment(recordId, text, new ResponseHandler<TaskFinishEntity>() {

            @Override
            public void onFailure(Request<TaskFinishEntity> response) {
                showContent();
                // A request state of -2 restores the content but shows no error toast.
                if (response.getState() != -2) {
                    showResToast(R.string.habit_record_addcomment_error);
                }
            }

            @Override
            public void onSuccess(Request<TaskFinishEntity> response) {
                showContent();

                ApiResult<TaskFinishEntity> responseInfo = response.getParser();
                TaskFinishEntity taskFinishEntity = response.result;
                String message = responseInfo.getMessage();

                // Precedence on success: a task result opens TaskProgressActivity, otherwise a
                // comment score opens ScoreActivity, otherwise a toast is shown. Example for the
                // toast: an empty message and score 5 give the success text followed by " +5" and
                // the score label.
                if (responseInfo.isSuccess()) {

                    if (taskFinishEntity != null && taskFinishEntity.isTask()) {
                        Intent intent = new Intent(RecordCommentActivity.this, TaskProgressActivity.class);
                        intent.putExtra("entity", taskFinishEntity);
                        startActivity(intent);
                    } else if (taskFinishEntity != null && taskFinishEntity.isScore(TaskFinishEntity.ScoreType.comment)) {
                        Intent intent = new Intent(RecordCommentActivity.this, ScoreActivity.class);
                        intent.putExtra("entity", taskFinishEntity);
                        startActivity(intent);
                    } else {
                        if (ValidateUtils.isEmpty(message))
                            message = getString(R.string.habit_record_addcomment_succ);

                        if (taskFinishEntity != null && taskFinishEntity.score > 0)
                            message = new StringBuilder(message).append(" +").append(taskFinishEntity.score)
                                    .append(getString(R.string.score)).toString();

                        showToast(message);
                    }

                    // The broadcast and the list refresh run in all three success branches, after
                    // any popup activity has been started.
                    Intent refresh = new Intent("com.cloud.habit.ACTION_RECORD_ADDCOMMENT");
                    refresh.putExtra("id", recordId);
                    Application.getInstance().sendLocalBroadcast(refresh);

                    lstdata.refreshList();
                } else {
                    // On a server-side failure the server's message is used, falling back to the
                    // generic add-comment error when it is empty.
                    if (TextUtils.isEmpty(message))
                        message = getString(R.string.habit_record_addcomment_error);
                    showToast(message);
                }
            }
        });
    }
}
