/*
 * Screen whose only job is binding a WeChat account. onCreate calls reload, which calls the
 * inherited authorizeWechat. When the authorized Platform is delivered to loginWechat, it logs the
 * profile fields, hides the keyboard and shows loading. It then binds the platform's stored data
 * to the user through the inherited loginHelper, with a WechatAuthCallback built with this
 * activity.
 */
package com.cloud.habit.app.activity.wallet;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseLoginActivity;

import unnamed.KeyboardUtils;
import unnamed.LogUtil;
import unnamed.UserService;
import unnamed.WechatAuthCallback;

public class WechatAuthActivity extends BaseLoginActivity {

	@Override
	public final void reload() {
		super.reload();
		authorizeWechat();
	}

	@Override
	public final void loginWechat(Platform platForm) {
		LogUtil.i("Auth", "wechat login userid:" + platForm.getDb().getUserId()
				+ ";username:" + platForm.getDb().getUserName() + ";usericon:"
				+ platForm.getDb().getUserIcon() + ";gender:"
				+ platForm.getDb().getUserGender());
		KeyboardUtils.hideKeyboard(this);
		showLoading();

		// loginHelper is an inherited field. It is created here on first use with this activity
		// and reused if authorization runs again.
		if (loginHelper == null) {
			loginHelper = new UserService(this);
		}

		// Binds the platform's stored identity rather than logging in with it. The callback
		// receives the outcome.
		loginHelper.bindPlatform(platForm.getDb(), new WechatAuthCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechatauth);
		// the screen exists only to bind: authorization starts at once (the base never reloads on resume)
		reload();
	}
}
