/*
 * Entry screen that offers WeChat and Sina sign-in, or forwards the user elsewhere. initData sends
 * a logged-in account straight to MainActivity and a user who has not finished the guide to
 * UserGuidActivity, finishing this screen in both cases. A result for request 1009 carries a
 * WechatUser, whose openid is written into the ShareSDK WeChat platform's store before loginWechat
 * is called. Back must be pressed twice within two seconds to end the process.
 */
package com.cloud.habit.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseLoginActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.Account;
import unnamed.ActivityStack;
import unnamed.LogoLongClickListener;
import unnamed.WechatLoginClickListener;
import unnamed.SinaLoginClickListener;
import unnamed.PreferenceUtils;
import unnamed.ShareManager;
import unnamed.WechatUser;

public class LoginActivity extends BaseLoginActivity {
	/**
	 * The time of the last back press in milliseconds. It starts at 0, so the first press always
	 * exceeds the 2000 ms window and shows the toast.
	 */
	private long lastBackTime;
	@ViewInject
	private ImageView imgsina;
	@ViewInject
	private ImageView imglogo;
	@ViewInject
	private ImageView imgwechat;

	/**
	 * These static entry points let other classes start the inherited authorize calls for a given
	 * activity.
	 */
	public static void onWechatLogin(final LoginActivity loginActivity) {
		loginActivity.authorizeWechat();
	}
	
	public static void onSinaLogin(final LoginActivity loginActivity) {
		loginActivity.authorizeSina();
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		this.imglogo.setOnLongClickListener(new LogoLongClickListener(this));
		this.imgwechat.setOnClickListener(new WechatLoginClickListener(this));
		this.imgsina.setOnClickListener(new SinaLoginClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		// The login check comes first, so a logged-in user goes straight to MainActivity even when
		// the guide flag was never set.
		if (Account.get().isLogin()) {
			openActivity(MainActivity.class);
			finish();
		} else if (!PreferenceUtils.getBoolean("guid_app_1.0.0", false)) {
			// First start: the guide comes first and opens login again when done.
			openActivity(UserGuidActivity.class);
			finish();
		}
	}

	@Override
	protected final void handleIntent(final Intent data) {
		super.handleIntent(data);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1009 is handled; every other code falls through to default and is
		// ignored.
		switch (requestCode) {
		case 1009:
			if (resultCode == RESULT_OK) {
				WechatUser wechatUser = (WechatUser)data.getSerializableExtra("entity");
				if(wechatUser != null){
					Platform wechat = ShareManager.getInstance().getWechatPlatform();
					// The same openid value is stored as both the user id and the token before the
					// platform is handed to loginWechat.
					wechat.getDb().putUserId(wechatUser.openid);
					wechat.getDb().putToken(wechatUser.openid);
					loginWechat(wechat);
				}
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}


	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Trace with lastBackTime 0: a press at t=10000 gives a gap above 2000, so the toast
			// shows and lastBackTime becomes 10000. A second press at t=11500 gives a gap of 1500,
			// so the activity finishes and System.exit(0) ends the process.
			if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
				Toast.makeText(getApplicationContext(), R.string.confirmexitapp,
						Toast.LENGTH_SHORT).show();
				this.lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// A back key-down is always consumed here, so super never handles it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showContent();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start, including a return to this screen, not only on the first
		// creation.
		ActivityStack.getInstance().finishActivitiesAbove(this);
	}

}
