/*
 * Edits the account nickname. The field is prefilled from Account.get().nick. The title bar's
 * right button leads to saveNick, which rejects empty input with a toast and refocus. Otherwise it
 * hides the keyboard, shows loading and sends the new nick through UserService, with
 * NickUpdateCallback receiving the result.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Account;
import unnamed.KeyboardUtils;
import unnamed.NickCloseListener;
import unnamed.NickSaveListener;
import unnamed.NickUpdateCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserService;

public class NickActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private EditText tvcontent;
    /**
     * Created on the first valid save and reused after that.
     */
    private UserService userApi;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new NickCloseListener(this));
        this.titlebar.setRightClickListener(new NickSaveListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        this.tvcontent.setText(Account.get().nick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nick);
    }

    public static void saveNick(NickActivity nickActivity) {
        // Sent exactly as typed, with no trimming before the emptiness check.
        String nick = nickActivity.tvcontent.getText().toString();
        if (StringUtils.isEmpty(nick)) {
            ToastUtil.postToast("\u8bf7\u8f93\u5165\u6635\u79f0", Toast.LENGTH_SHORT);
            nickActivity.tvcontent.requestFocus();
        } else {
            if (nickActivity.userApi == null) {
                nickActivity.userApi = new UserService(nickActivity);
            }
            // The keyboard is hidden before the loading state is shown.
            KeyboardUtils.hideKeyboard(nickActivity);
            nickActivity.showLoading();
            UserService userService = nickActivity.userApi;
            NickUpdateCallback nickUpdateCallback = new NickUpdateCallback(nickActivity);
            userService.updateNickname(nick, nickUpdateCallback);
        }
    }
}
