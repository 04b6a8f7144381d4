// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager: there is no push
// server, so registering and unregistering succeed at once (the callback is called directly).
// Pushes reach the app as broadcasts to its XGPushBaseReceiver (see the actions there).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	// data is the account registered, in place of a device token
	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		callback.onSuccess(account, 0);
	}

	public static void unregisterPush(Context context, XGIOperateCallback callback) {
		callback.onSuccess(null, 0);
	}
}
