// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: the base of the app's
// WXEntryActivity. WeChat starts the entry with a request; this stand-in reads it from the extras
// it is started with (EXTRA_COMMAND: COMMAND_GETMESSAGE_FROM_WX for a launch request,
// COMMAND_SHOWMESSAGE_FROM_WX for a show-message request carrying EXTRA_EXT_INFO), calls the
// matching method and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	public static final String EXTRA_COMMAND = "_wxapi_command_type";
	public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
	public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXMediaMessage msg = new WXMediaMessage();
		int command = getIntent().getIntExtra(EXTRA_COMMAND, 0);
		if (command == COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(msg);
		} else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
			msg.mediaObject = obj;
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
