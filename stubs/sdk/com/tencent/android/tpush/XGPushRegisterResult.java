// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushRegisterResult: a push registration (the app reads nothing from it).
package com.tencent.android.tpush;

/**
 * Empty here, unlike the SDK's XGPushRegisterResult, which carries the device token.
 */
public class XGPushRegisterResult {
}
