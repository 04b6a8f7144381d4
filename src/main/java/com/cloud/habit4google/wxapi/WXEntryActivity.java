/*
 * Receives callbacks from WeChat through the ShareSDK handler activity. A request from WeChat
 * opens this app's launch screen, and app-extension info carried in a shown message is toasted.
 */
package com.cloud.habit4google.wxapi;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import unnamed.ChatSettings;

public class WXEntryActivity extends WechatHandlerActivity   {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android 8.0 上需要时先修正屏幕方向
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ChatSettings.needsOrientationFix(this)) {
			// Runs before super.onCreate, under the same condition that makes
			// setRequestedOrientation ignore calls below.
			ChatSettings.fixOrientation(this);
		}
		super.onCreate(savedInstanceState);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage req) {
		//启动本应用的启动页面
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}

	// 显示微信请求中携带的扩展信息
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage res) {
		// Only WXAppExtendObject payloads are handled; any other message is ignored.
		if (res != null && res.mediaObject != null && (res.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) res.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 复写 setRequestedOrientation这个方法，在 Android 8.0 上需要时不再设置屏幕方向
	 *
	 * @param requestedOrientation 屏幕方向
     */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ChatSettings.needsOrientationFix(this))
			return;
		super.setRequestedOrientation(requestedOrientation);
	}
}
