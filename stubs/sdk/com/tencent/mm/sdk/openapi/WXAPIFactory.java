// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. A billing stand-in: no
// WeChat app pays here, so a PayReq is answered unpaid (errCode -2, cancelled) unless a test has
// called setNextPayResult first. As WeChat does, the answer comes back by starting the app's
// <packageName>.wxapi.WXPayEntryActivity with the errCode in EXTRA_ERR_CODE, which handleIntent
// turns into onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "wxapi_pay_errcode";
	private static final int UNPAID = -2;
	private static int nextPayResult = UNPAID;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	// For tests only: the errCode (0 = paid) that the next pay request is answered with
	public static void setNextPayResult(int errCode) {
		nextPayResult = errCode;
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Only pay requests get an answer here, while the SDK also sends other requests, such
			// as login or share, to WeChat.
			if (!(req instanceof PayReq))
				return false;
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_ERR_CODE, nextPayResult);
			nextPayResult = UNPAID;
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
				return false;
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, UNPAID);
			handler.onResp(resp);
			return true;
		}
	}
}
