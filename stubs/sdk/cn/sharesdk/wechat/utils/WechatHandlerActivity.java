// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: the base of the app's
// WXEntryActivity; nothing calls it back here, since no WeChat app sends it requests.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
