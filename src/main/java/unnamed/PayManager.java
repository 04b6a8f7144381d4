package unnamed;

/**
 * Holds the screen's pay callback and the preorder request; forwards the channel's result to the
 * callback.
 */
public final class PayManager implements WechatPayListener {
	private static final PayManager instance = new PayManager();

	public PayCallback payCallback;
	public WalletRequest orderRequest;

	public static PayManager getInstance() {
		return instance;
	}

	@Override
	public void onPayResult(PayResult result, String msg) {
		payCallback.onPayResult(result, msg);
	}
}
