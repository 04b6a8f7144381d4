// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer
// (errCode 0 success, -2 cancelled by the user).
package com.tencent.mm.sdk.modelbase;

/**
 * Only errCode here, while the SDK's BaseResp also has errStr, transaction and openId.
 */
public abstract class BaseResp {
	public int errCode;
}
