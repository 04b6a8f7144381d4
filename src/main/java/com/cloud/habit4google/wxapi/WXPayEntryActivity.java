/*
 * Receives WeChat Pay results. onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * built with the appId held by WechatPayManager, which calls back onResp. onResp turns the error
 * code into a PayResult and an optional message, then passes them to the listener stored in
 * WechatPayManager. It clears that listener and closes the activity.
 */
package com.cloud.habit4google.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.LogUtil;
import unnamed.PayListener;
import unnamed.PayResult;
import unnamed.WechatPayListener;
import unnamed.WechatPayManager;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
    public IWXAPI api;
	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //创建微信API对象
        api = WXAPIFactory.createWXAPI(getBaseContext(),WechatPayManager.getInstance().appId);    
        api.handleIntent(getIntent(), this);
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
    	// setIntent keeps getIntent in step with the newest payment intent before it is handled.
    	setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq){

	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtil.i(TAG, "errorCode: " + baseResp.errCode);
		
		PayResult result;
		String resultMsg = null;
		
		// The codes follow the WeChat SDK: 0 success, -2 user cancelled, -3 send failed, -4 auth
		// denied, -5 unsupported, and any other code is a generic failure. Success and cancel
		// leave the message null.
		switch (baseResp.errCode) {
		case 0:
			result = PayResult.succ;
			break;
		case -2:
			result = PayResult.cancel;
			break;
		case -3:
			result = PayResult.fail;
			resultMsg = getString(R.string.wallet_pay_wechat_send_err);
			break;
		case -4:
			result = PayResult.fail;
			resultMsg = getString(R.string.wallet_pay_wechat_auth_err);
			break;
		case -5:
			result = PayResult.fail;
			resultMsg = getString(R.string.wallet_pay_wechat_unknown_err);
			break;
		default:
			result = PayResult.fail;
			resultMsg = getString(R.string.wallet_pay_wechat_err);
			break;
		}
		
		WechatPayManager wxEvent = WechatPayManager.getInstance();
		PayListener listener = wxEvent.listener;
		if (listener != null) {
			WechatPayListener payListener = (WechatPayListener)listener;
			
			payListener.onPayResult(result, resultMsg);
			
			// Clearing the listener means it hears only one result; a later response finds no
			// listener.
			wxEvent.listener = null;
		}
		
		// The activity finishes whether or not a listener was waiting.
		finish();
	}

}
