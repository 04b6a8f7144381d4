package unnamed;

/**
 * Coin and score balances of the current user (walletinfo, buycoin and exchange replies).
 */
public final class WalletInfo extends BaseModel {
	/**
	 * Fixed, so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	public int coin;
	public int score;
}
