/*
 * Third-party login for Wechat, Sina Weibo and QQ through ShareSDK platforms. The authorize
 * methods show the loading overlay, hide the keyboard and attach an auth listener, then log in at
 * once when the platform already holds a valid authorization, or start authorization otherwise.
 * Each login method logs the platform's stored user fields and passes them to a lazily created
 * UserService under its login type, with a callback for that platform. Loading on resume is
 * switched off and made final for every subclass.
 */
package com.cloud.habit.activity;

import android.os.Handler;

import cn.sharesdk.framework.Platform;

import unnamed.Account;
import unnamed.SinaAuthListener;
import unnamed.WechatLoginCallback;
import unnamed.SinaLoginCallback;
import unnamed.LoginHandler;
import unnamed.KeyboardUtils;
import unnamed.LogUtil;
import unnamed.QqLoginCallback;
import unnamed.WechatAuthListener;
import unnamed.ShareManager;
import unnamed.UserService;

public abstract class BaseLoginActivity extends LoadingActivity {
    public Handler mHandler = new LoginHandler(this);

    /**
     * Created on the first login call and reused for later ones.
     */
    protected UserService loginHelper;

    @Override
    public final boolean shouldLoadOnResume() {
        return false;
    }

    protected final void authorizeWechat() {
        showLoading();
        KeyboardUtils.hideSoftInput(this);
        ShareManager.getInstance().getWechatPlatform().setPlatformActionListener(new WechatAuthListener(this));
        // A still-valid authorization skips the authorize round trip and logs in with the data the
        // platform already stores.
        if (ShareManager.getInstance().getWechatPlatform().isValid()) {
            loginWechat(ShareManager.getInstance().getWechatPlatform());
        } else {
            ShareManager.getInstance().getWechatPlatform().authorize();
        }
    }

    protected final void authorizeSina() {
        showLoading();
        KeyboardUtils.hideSoftInput(this);
        ShareManager.getInstance().getWeiboPlatform().setPlatformActionListener(new SinaAuthListener(this));
        if (ShareManager.getInstance().getWeiboPlatform().isValid()) {
            loginSina(ShareManager.getInstance().getWeiboPlatform());
        } else {
            ShareManager.getInstance().getWeiboPlatform().authorize();
        }
    }

    /**
     * QQ has no authorize method here, so this entry point is public for callers outside the
     * class; loginWechat alone among the three is left overridable.
     */
    public final void loginQq(Platform platform) {
        LogUtil.i("Auth", "qq login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        KeyboardUtils.hideSoftInput(this);
        showLoading();
        if (loginHelper == null) loginHelper = new UserService(this);
        loginHelper.loginByPlatform(Account.LOGIN_TYPE_QQ, platform.getDb(), new QqLoginCallback(this));
    }

    public void loginWechat(Platform platform) {
        LogUtil.i("Auth", "wechat login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        KeyboardUtils.hideSoftInput(this);
        showLoading();
        if (loginHelper == null) loginHelper = new UserService(this);
        loginHelper.loginByPlatform(Account.LOGIN_TYPE_WECHAT, platform.getDb(), new WechatLoginCallback(this));
    }

    public final void loginSina(Platform platform) {
        LogUtil.i("Auth", "sina login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        KeyboardUtils.hideSoftInput(this);
        showLoading();
        if (loginHelper == null) loginHelper = new UserService(this);
        loginHelper.loginByPlatform(Account.LOGIN_TYPE_SINA, platform.getDb(), new SinaLoginCallback(this));
    }
}
