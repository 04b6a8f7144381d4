// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushShowedResult: a push notification shown (the app reads nothing from it).
package com.tencent.android.tpush;

/**
 * Empty here, unlike the SDK's XGPushShowedResult, which carries the shown message's title and
 * content.
 */
public class XGPushShowedResult {
}
