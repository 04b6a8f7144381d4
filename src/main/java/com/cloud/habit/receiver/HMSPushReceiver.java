/*
 * Receives the Huawei HMS push token and passes it to the Hyphenate chat client, which sends it to
 * its server under the app id string given in the call. A null or empty token is only logged as a
 * failure.
 */
package com.cloud.habit.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushReceiver extends PushReceiver {
    public static final String TAG = HMSPushReceiver.class.getSimpleName();

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        if(token != null && !token.equals("")) {
            EMLog.d(TAG, "register huawei hms push token success");
            EMClient.getInstance().sendHMSPushTokenToServer("YOUR_HMS_APP_ID", token);
        }else {
            EMLog.e(TAG, "register huawei hms push token fail!");
        }
    }
}
