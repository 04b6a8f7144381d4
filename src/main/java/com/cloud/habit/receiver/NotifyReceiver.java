/*
 * Handles a single broadcast action, ACTION_MOVETOFRONT, by calling KeyboardUtils.bringToFront,
 * and ignores every other action.
 */
package com.cloud.habit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.KeyboardUtils;

public class NotifyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.cloud.habit.ACTION_MOVETOFRONT".equals(intent.getAction())) {
			KeyboardUtils.bringToFront();
		}

	}
}
