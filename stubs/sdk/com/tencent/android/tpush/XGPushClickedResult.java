// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushClickedResult: a click on a push notification (the app reads nothing from it).
package com.tencent.android.tpush;

/**
 * Empty here, unlike the SDK's XGPushClickedResult, which carries the clicked message's id, title,
 * content and custom content.
 */
public class XGPushClickedResult {
}
