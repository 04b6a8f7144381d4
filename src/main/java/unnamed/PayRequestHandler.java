/*
 * Handles the preorder reply by starting WeChat Pay with payManager as listener when the reply
 * succeeded and holds an order; every other outcome reports fail to payManager, which forwards it
 * to its payCallback.
 */
package unnamed;

import android.text.TextUtils;

/** 预下单回调: hands the order to WeChat Pay **/
public final class PayRequestHandler extends ResponseHandler<PayOrder> {

	final PayManager payManager;

	public PayRequestHandler(PayManager payManager) {
		this.payManager = payManager;
	}

	@Override
	public final void onSuccess(Request<PayOrder> request) {
		ApiResult<PayOrder> apiResult = request.getParser();
		PayOrder order = request.result;
		if (apiResult.isSuccess() && order != null) {
			// pay returns false when WeChat refuses the request, so the fail is reported here
			// instead of through the channel.
			if (!WechatPayManager.getInstance().pay(order, payManager)) {
				payManager.onPayResult(PayResult.fail, "无法启动微信支付");
			}
		} else {
			String message = apiResult.getMessage();
			payManager.onPayResult(PayResult.fail, TextUtils.isEmpty(message) ? "下单失败" : message);
		}
	}

	@Override
	public final void onFailure(Request<PayOrder> request) {
		payManager.onPayResult(PayResult.fail, "下单失败");
	}
}
