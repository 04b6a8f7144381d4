/*
 * Model of the wallet that holds only the balance, in money.
 */
package unnamed;

/**
 * 钱包信息
 */
public final class Wallet extends BaseModel {
    private static final long serialVersionUID = 1805446342877778047L;
    public int money;
}
