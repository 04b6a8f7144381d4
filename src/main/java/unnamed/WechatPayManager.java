package unnamed;

import com.cloud.habit.Application;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay channel: sends an order to WeChat; WXPayEntryActivity hands the answer to listener.
 */
public final class WechatPayManager {
	/**
	 * Single instance built eagerly. The listener set by pay stays on it for WXPayEntryActivity.
	 */
	private static final WechatPayManager instance = new WechatPayManager();

	public String appId;
	public PayListener listener;

	public static WechatPayManager getInstance() {
		return instance;
	}

	// 发起微信支付, returns false when WeChat did not take the request
	public boolean pay(PayOrder order, WechatPayListener payListener) {
		appId = order.appid;
		IWXAPI api = WXAPIFactory.createWXAPI(Application.getContext(), appId);
		api.registerApp(appId);

		PayReq req = new PayReq();
		req.appId = order.appid;
		req.partnerId = order.partnerid;
		req.prepayId = order.prepayid;
		req.packageValue = order.packagevalue;
		req.nonceStr = order.noncestr;
		// The request takes the timestamp as text. For example, 42 becomes "42".
		req.timeStamp = String.valueOf(order.timestamp);
		req.sign = order.sign;

		// Set before sendReq, so it is in place when the answer comes. A second pay replaces the
		// first listener.
		listener = payListener;
		return api.sendReq(req);
	}
}
