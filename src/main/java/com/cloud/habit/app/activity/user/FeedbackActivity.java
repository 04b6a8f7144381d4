/*
 * Collects free-text feedback. The title bar's right button is wired to FeedbackSubmitListener,
 * and the left button to a close listener. submitFeedback rejects empty input with a toast and
 * moves focus back to the field. Otherwise it shows loading and sends the text through
 * FeedbackService, with FeedbackCallback receiving the result.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.FeedbackCallback;
import unnamed.FeedbackCloseListener;
import unnamed.FeedbackService;
import unnamed.FeedbackSubmitListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class FeedbackActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private EditText tvcontent;
    /**
     * Created on the first non-empty submit and reused after that.
     */
    private FeedbackService feedbackApi;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new FeedbackCloseListener(this));
        this.titlebar.setRightClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
    }

    public static void submitFeedback(FeedbackActivity feedbackActivity) {
        // The text is passed on exactly as typed, with no trimming before the emptiness check.
        String content = feedbackActivity.tvcontent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.postToast("\u8bf7\u8f93\u5165\u53cd\u9988\u7684\u5185\u5bb9", Toast.LENGTH_SHORT);
            feedbackActivity.tvcontent.requestFocus();
        } else {
            if (feedbackActivity.feedbackApi == null) {
                feedbackActivity.feedbackApi = new FeedbackService(feedbackActivity);
            }
            feedbackActivity.showLoading();
            FeedbackService feedbackService = feedbackActivity.feedbackApi;
            FeedbackCallback feedbackCallback = new FeedbackCallback(feedbackActivity);
            feedbackService.sendFeedback(content, feedbackCallback);
        }
    }
}
