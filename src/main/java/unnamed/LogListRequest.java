/*
 * Requests a page of money log records: getParams sends the page index with a fixed size of 15,
 * and LogListParser reads the "loglist" array into MoneyRecord items.
 */
package unnamed;

import java.util.HashMap;

public final class LogListRequest extends ApiRequest<MoneyRecord> {
    public LogListRequest(RequestHost host) {
        super(host);

    }

    @Override
    protected final ApiResult<ListResult<MoneyRecord>> createDataSource() {
        return new LogListParser();
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.MONEY_LOG_URL;
    }

    @Override
    protected final HashMap<String, Object> getParams(int index) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", index);
        params.put("pagesize", 15);
        return params;
    }

    /**
     * Its declared type argument is what ArrayJsonParser reads to pick MoneyRecord.
     */
    final class LogListParser extends ArrayJsonParser<MoneyRecord> {
        @Override
        protected final String getDataKey() {
            return "loglist";
        }
    }
}
