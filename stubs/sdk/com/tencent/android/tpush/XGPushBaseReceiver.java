// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushBaseReceiver: turns the
// broadcasts below into the callbacks that the app's receiver overrides. A test delivers a push
// by sending one of the actions with its extras (the manifest lists the actions).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	// extras: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT
	public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.TEXT_MESSAGE";
	public static final String ACTION_NOTIFACTION_CLICKED = "com.tencent.android.tpush.action.NOTIFACTION_CLICKED";
	public static final String ACTION_NOTIFACTION_SHOWED = "com.tencent.android.tpush.action.NOTIFACTION_SHOWED";
	// extras: EXTRA_ERROR_CODE (and EXTRA_TAG for the tag results)
	public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
	public static final String ACTION_UNREGISTER_RESULT = "com.tencent.android.tpush.action.UNREGISTER_RESULT";
	public static final String ACTION_SET_TAG_RESULT = "com.tencent.android.tpush.action.SET_TAG_RESULT";
	public static final String ACTION_DELETE_TAG_RESULT = "com.tencent.android.tpush.action.DELETE_TAG_RESULT";

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_TAG = "tag";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String tag = intent.getStringExtra(EXTRA_TAG);
		// The click, show and register results are built empty here, while the XG SDK fills them
		// with the message's title, content and ids or with the device token; an error code that
		// is not sent counts as 0.
		if (ACTION_TEXT_MESSAGE.equals(action))
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
					intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
		else if (ACTION_NOTIFACTION_CLICKED.equals(action))
			onNotifactionClickedResult(context, new XGPushClickedResult());
		else if (ACTION_NOTIFACTION_SHOWED.equals(action))
			onNotifactionShowedResult(context, new XGPushShowedResult());
		else if (ACTION_REGISTER_RESULT.equals(action))
			onRegisterResult(context, code, new XGPushRegisterResult());
		else if (ACTION_UNREGISTER_RESULT.equals(action))
			onUnregisterResult(context, code);
		else if (ACTION_SET_TAG_RESULT.equals(action))
			onSetTagResult(context, code, tag);
		else if (ACTION_DELETE_TAG_RESULT.equals(action))
			onDeleteTagResult(context, code, tag);
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tag);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
