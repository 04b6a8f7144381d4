package unnamed;

import java.util.HashMap;

/**
 * Paged coin or score log request (the "loglist" of the given url); each page asks for 15 records.
 */
public final class WalletLogRequest extends ApiRequest<MoneyRecord> {
	private final String url;

	public WalletLogRequest(RequestHost host, String url) {
		super(host);
		this.url = url;
	}

	@Override
	protected final ApiResult<ListResult<MoneyRecord>> createDataSource() {
		return new ArrayJsonParser<MoneyRecord>() {
			@Override
			protected final String getDataKey() {
				// Records are read from the array under this key.
				return "loglist";
			}
		};
	}

	@Override
	protected final String getUrl() {
		return url;
	}

	@Override
	protected final HashMap<String, Object> getParams(int index) {
		HashMap<String, Object> params = new HashMap<>();
		// Sent as the loader gives it, so the loader's numbering decides which page comes first.
		params.put("pageindex", index);
		params.put("pagesize", 15);
		return params;
	}
}
