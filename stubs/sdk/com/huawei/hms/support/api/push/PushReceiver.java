// Stand-in for Huawei HMS push's com.huawei.hms.support.api.push.PushReceiver: a broadcast that
// carries EXTRA_TOKEN is handed to onToken; nothing else is delivered.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	public static final String EXTRA_TOKEN = "device_token";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra(EXTRA_TOKEN))
			onToken(context, intent.getStringExtra(EXTRA_TOKEN), intent.getExtras());
	}

	public void onToken(Context context, String token, Bundle extras) {
	}
}
