/*
 * First step of password reset: the user enters an email and a reset code is requested. An empty
 * email shows a toast and refocuses the field with the keyboard open. Otherwise a loading
 * indicator is shown and sendResetVc is called; FindPwdVcCallback receives the result together
 * with the email. When a child screen returns RESULT_OK for request 1010, this screen closes as
 * well.
 */
package com.cloud.habit.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.ChatSettings;
import unnamed.FindPwdVcCallback;
import unnamed.MediaUtils;
import unnamed.UserApi;
import unnamed.ValidateUtils;

/**
 * 验证邮箱是否存在
 */
public class FindPwdVCActivity extends LoadingActivity {

    @ViewInject
    public TitleBar titlebar;
    @ViewInject
    public EditText tvemail;
    @ViewInject
    public Button btnaction;

    public static void showErrorRes(FindPwdVCActivity activity, int resid){
        activity.showToast(activity.getString(resid));
    }
    public static void showErrorText(FindPwdVCActivity activity, String text){
        activity.showToast(text);
    }

    /**
     * Created on the first send and reused for later sends.
     */
    public UserApi userApi;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_vc);
    }
    @Override public void initData() {
    }

    @Override public void initListeners() {
        super.initListeners();
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                FindPwdVCActivity.this.finish();
            }
        });

        btnaction.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String email = MediaUtils.getText(tvemail);
                if(ValidateUtils.isEmpty(email)){
                    showToast(getString(R.string.findpwd_email));
                    ChatSettings.focusWithSoftInput(FindPwdVCActivity.this,tvemail);
                    tvemail.requestFocus();
                }else{
                    if(userApi==null)userApi = new UserApi(FindPwdVCActivity.this);
                    showLoading();//发送邮箱验证码
                    // The email is passed to the callback so it is still available for the next
                    // step after the request returns.
                    userApi.sendResetVc(email,new FindPwdVcCallback(FindPwdVCActivity.this,email));
                }
            }
        });

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1010 with RESULT_OK closes this screen; any other result leaves it
        // open for another try.
        if(requestCode==1010&&resultCode==RESULT_OK){
            finish();
        }
    }
}
