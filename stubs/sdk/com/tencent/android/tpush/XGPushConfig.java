// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushConfig: settings are ignored.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	/**
	 * Does nothing here, while the SDK's enableDebug turns on its debug logging.
	 */
	public static void enableDebug(Context context, boolean debug) {
	}
}
