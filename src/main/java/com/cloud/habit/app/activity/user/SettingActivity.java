/*
 * Settings screen with a push toggle, clear-cache, feedback, about and logout rows, each wired to
 * its own listener class. The toggle's initial state comes from the "open_push" preference.
 * Tapping it calls Account's openPush or closePush according to the new checked state. Cache
 * clearing runs on a new thread, guarded by the isClearing flag. The handler created in the
 * constructor and the push button are exposed through static getters to the helper classes built
 * with this activity.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Account;
import unnamed.CacheClearRunnable;
import unnamed.PreferenceUtils;
import unnamed.PushToggleCallback;
import unnamed.SettingAboutListener;
import unnamed.SettingCacheListener;
import unnamed.SettingClearHandler;
import unnamed.SettingCloseListener;
import unnamed.SettingFeedbackListener;
import unnamed.SettingLogoutListener;
import unnamed.SettingOptionListener;
import unnamed.ToastUtil;

public class SettingActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ToggleButton tbpush;
    @ViewInject
    private TextView btnclearcache;
    @ViewInject
    private TextView btnfeedback;
    @ViewInject
    private TextView btnaboutus;
    @ViewInject
    private Button btnlogout;
    /**
     * Set by clearCache and reset only through resetClearing.
     */
    private boolean isClearing;
    private Handler mHandler;

    public SettingActivity() {
        SettingClearHandler settingClearHandler;
        // Built in the constructor, so it exists before onCreate and before any listener can ask
        // for it.
        this.mHandler = settingClearHandler = new SettingClearHandler(this);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new SettingCloseListener(this));
        // the push toggle leads to togglePush, the clear-cache row to requestClearCache
        this.tbpush.setOnClickListener(new SettingOptionListener(this));
        this.btnclearcache.setOnClickListener(new SettingCacheListener(this));
        this.btnfeedback.setOnClickListener(new SettingFeedbackListener(this));
        this.btnaboutus.setOnClickListener(new SettingAboutListener(this));
        this.btnlogout.setOnClickListener(new SettingLogoutListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        // The toggle shows checked when no preference is stored.
        this.tbpush.setChecked(PreferenceUtils.getBoolean("open_push", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
    }

    /**
     * Until this is called, every further clear request only shows the toast.
     */
    public static void resetClearing(SettingActivity settingActivity) {
        settingActivity.isClearing = false;
    }

    public static void launch(SettingActivity settingActivity, Class clazz) {
        settingActivity.openActivity(clazz);
    }

    /**
     * Reads the toggle after the click has flipped it, so checked means push is being turned on.
     * Both calls pass false and share the same callback.
     */
    public static void togglePush(SettingActivity settingActivity) {
        PushToggleCallback pushToggleCallback = new PushToggleCallback(settingActivity);
        if (settingActivity.tbpush.isChecked()) {
            Account.get().openPush(false, pushToggleCallback);
        } else {
            Account.get().closePush(false, pushToggleCallback);
        }
    }

    public static void requestClearCache(SettingActivity settingActivity) {
        settingActivity.clearCache();
    }

    // only one clearing thread runs at a time
    private synchronized void clearCache() {
        if (this.isClearing) {
            ToastUtil.postToast("\u5f00\u59cb\u6e05\u9664\u7f13\u5b58...", Toast.LENGTH_SHORT);
        } else {
            // The flag is set before the thread starts, so a second tap during clearing takes the
            // toast branch.
            this.isClearing = true;
            CacheClearRunnable cacheClearRunnable = new CacheClearRunnable(this);
            Thread thread = new Thread(cacheClearRunnable);
            thread.start();
        }
    }

    public static Handler getHandler(SettingActivity settingActivity) {
        return settingActivity.mHandler;
    }

    public static ToggleButton getPushButton(SettingActivity settingActivity) {
        return settingActivity.tbpush;
    }
}
