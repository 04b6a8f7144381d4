package unnamed;

import android.content.Context;

/**
 * Plain stand-in for starting the JPush SDK, which no registry serves: JPushReceiver takes the
 * push broadcasts itself, so there is nothing to start; the call is logged.
 */
public final class PushSdkInitializer {
	public static void init(Context context) {
		LogUtil.i("JPush", "push init for " + context.getPackageName());
	}
}
