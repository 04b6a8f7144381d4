/*
 * Second step of password reset: the user enters the emailed code and a new password twice. The
 * email arrives from the previous screen, and the screen closes if it is missing. On submit the
 * fields are checked in order: code, password, confirmation, then equality. The first failure
 * shows a toast and puts focus and the keyboard on that field. When all checks pass, a loading
 * indicator is shown and resetPassword is called with the encrypted password.
 * FindPwdFinishCallback receives the result.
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
import unnamed.FindPwdFinishCallback;
import unnamed.MediaUtils;
import unnamed.UserApi;
import unnamed.ValidateUtils;

/**
 * 输入验证码，与新密码
 */
public class FindPwdFinishActivity extends LoadingActivity {
    @ViewInject
    public TitleBar titlebar;
    @ViewInject
    public EditText tvvc;
    @ViewInject
    public EditText tvpassword;
    @ViewInject
    public EditText tvpassword2;
    @ViewInject
    public Button btnaction;

    public String email;
    /**
     * Shared helpers that show an error toast from either a string resource or raw text.
     */
    public static void showErrorRes(FindPwdFinishActivity activity, int resid){
        activity.showToast(activity.getString(resid));
    }
    public static void showErrorText(FindPwdFinishActivity activity, String text) {
        activity.showToast(text);
    }

    /**
     * Created on the first valid submit and reused for later attempts.
     */
    public UserApi userApi;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_finish);
    }
    @Override public void handleIntent(Intent intent) {
        email = intent.getStringExtra("email");
        if(ValidateUtils.isEmpty(email)){
            showToast(getString(R.string.error_param));
            // RESULT_OK is set even on this error path; FindPwdVCActivity finishes itself when it
            // gets RESULT_OK for request 1010.
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override public void initData() {
    }
    @Override public void initListeners() {
        super.initListeners();
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                FindPwdFinishActivity.this.finish();
            }
        });
        btnaction.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String vc = MediaUtils.getText(tvvc);
                // Records which field failed; it stays null only on the path that sends the
                // request, which returns early.
                EditText focusinput=null;
                if(ValidateUtils.isEmpty(vc)){
                    showToast(getString(R.string.findpwd_vc));
                    focusinput= tvvc;
                }else {
                    String password = MediaUtils.getText(tvpassword);
                    if(ValidateUtils.isEmpty(password)){
                        showToast(getString(R.string.findpwd_pwd));
                        focusinput= tvpassword;
                    }else{
                        String password2 = MediaUtils.getText(tvpassword2);
                        if(ValidateUtils.isEmpty(password2)) {
                            showToast(getString(R.string.findpwd_pwd2));
                            focusinput= tvpassword2;
                        }else{
                            // Exact, case-sensitive match between the two password entries.
                            if(password2.equals(password)){
                                if(userApi==null) userApi = new UserApi(FindPwdFinishActivity.this);
                                showLoading();
                                // Only the output of encryptPassword is sent, never the plain
                                // password.
                                userApi.resetPassword(email,vc, ValidateUtils.encryptPassword(password),
                                        new FindPwdFinishCallback(FindPwdFinishActivity.this));
                                return ;
                            }else{
                                showToast(getString(R.string.findpwd_pwd_notequal));
                                focusinput= tvpassword2;
                            }
                        }
                    }
                }
                // Focuses only the first failing field, because each check runs only if the
                // previous one passed.
                if(focusinput!=null){
                    ChatSettings.focusWithSoftInput(FindPwdFinishActivity.this,focusinput);
                    focusinput.requestFocus();
                }
            }
        });

    }
}
