// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp: the answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Empty here, while the SDK's PayResp also carries prepayId, returnKey and extData.
 */
public class PayResp extends BaseResp {
}
