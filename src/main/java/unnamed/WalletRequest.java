/*
 * Each wallet call posts one request with the parser for its reply and passes the given handler
 * along. preorder reads a PayOrder and deposit only a result code; buyCoin and the two exchanges
 * share postWalletInfo and, like getInfo, read WalletInfo. fetchWallet is the only call that names
 * no parser; createDataSource supplies MoneyParser for this request's Wallet type.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Wallet requests: preorder, deposit and balance fetch; coin and score balances, buying and exchanges.
 */
public final class WalletRequest extends TextRequest<Wallet> {
    public WalletRequest(RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<Wallet> createDataSource() {
        return new MoneyParser();
    }

    /**
     * amount goes unchanged as the "amount" field; PayOrderParser turns the reply's "data" object
     * into a PayOrder.
     */
    public final void preorder(int amount, ResponseHandler<PayOrder> responseHandler) {
        String url = ApiUrls.PREORDER_URL;
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        postTextWithCallback(
                url,
                params,
                new PayOrderParser(),
                responseHandler);
    }

    public final void deposit(int money, ResponseHandler<Void> responseHandler) {
        StringBuilder url = new StringBuilder().append(ApiUrls.DEPOSIT_URL);
        HashMap<String, Object> params = new HashMap<>();
        // DiscardJsonParser only records success and returns no result.
        params.put("money", money);
        postTextWithCallback(
                url,
                params,
                new DiscardJsonParser(),
                responseHandler);
    }

    /**
     * Sends no parameters.
     */
    public final void fetchWallet(ResponseHandler<Wallet> responseHandler) {
        StringBuilder url = new StringBuilder().append(ApiUrls.MONEY_URL);
        HashMap<String, Object> params = new HashMap<>();
        postTextSimple(
                url,
                params,
                responseHandler);
    }

    /**
     * Reads the current WalletInfo with no parameters.
     */
    public final void getInfo(ResponseHandler<WalletInfo> responseHandler) {
        postTextWithCallback(ApiUrls.WALLET_INFO_URL, new HashMap<String, Object>(), new WalletInfoParser(), responseHandler);
    }

    /**
     * Buys coins for money, given in fen.
     */
    public final void buyCoin(int money, ResponseHandler<WalletInfo> responseHandler) {
        postWalletInfo(ApiUrls.BUY_COIN_URL, "money", money, responseHandler);
    }

    public final void exchangeCoin(int coin, ResponseHandler<WalletInfo> responseHandler) {
        postWalletInfo(ApiUrls.EXCHANGE_COIN_URL, "coin", coin, responseHandler);
    }

    public final void exchangeScore(int score, ResponseHandler<WalletInfo> responseHandler) {
        postWalletInfo(ApiUrls.EXCHANGE_SCORE_URL, "score", score, responseHandler);
    }

    /**
     * Sends a single field named by key, e.g. exchangeCoin(20) posts {"coin": 20}.
     */
    private void postWalletInfo(String url, String key, int value, ResponseHandler<WalletInfo> responseHandler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        // The reply carries the new balances in "data".
        postTextWithCallback(url, params, new WalletInfoParser(), responseHandler);
    }

    /**
     * Reads the balance straight from the reply's top level: getDataKey keeps the base default of
     * null, so parseObject returns the whole reply.
     */
    public final class MoneyParser extends BaseJsonParser {
        private Wallet parseMoney(String json) {
            try {
                // e.g. {"code":"0","money":500} gives a Wallet with money 500; without a "money"
                // field the Wallet keeps its default. A failed code or an exception gives null.
                JSONObject money = parseObject(json);
                if (money != null && success) {
                    Wallet wallet = new Wallet();

                    if (money.has("money")) {
                        wallet.money = money.optInt("money");
                    }

                    return wallet;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final Object parseResponse(String json) {
            return parseMoney(json);
        }
    }

    /**
     * Uses "data" explicitly so the payload is the child object, not the whole reply.
     */
    final class PayOrderParser extends BaseJsonParser<PayOrder> {
        @Override
        protected final String getDataKey() {
            return "data";
        }
    }

    static final class WalletInfoParser extends BaseJsonParser<WalletInfo> {
        @Override
        protected final String getDataKey() {
            return "data";
        }
    }

}
