/*
 * Broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.cloud.habit.external.googlepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
