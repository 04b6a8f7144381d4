/*
 * Searches habits by keyword on the discovery search URL with type 1, reading Habit items from
 * "habithotlist".
 */
package unnamed;

import java.net.URLEncoder;
import java.util.HashMap;

public final class SearchHabitRequest extends ApiRequest<Habit> {
    public SearchHabitRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<ListResult<Habit>> createDataSource() {
        return new SearchHabitListParser();
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.DISCOVERY_SEARCH_URL;
    }

    public String keyword;

    @Override
    protected final HashMap<String, Object> getParams(int page) {
        // The keyword is URL-encoded as UTF-8, e.g. "a b" becomes "a+b"; if encoding throws any
        // exception, the raw value is kept.
        String encoded = this.keyword;
        try {
            encoded = URLEncoder.encode(this.keyword, "utf-8");
        } catch (Exception e) {
            // keep the raw keyword
        }

        final HashMap<String, Object> params = new HashMap<>();
        // Type 1 selects habits; SearchUserRequest sends 2 to the same URL to search users.
        params.put("type", 1);
        params.put("keyword", encoded);
        params.put("pageindex", page);
        params.put("pagesize", 15);
        return params;
    }

    final class SearchHabitListParser extends ArrayJsonParser<Habit> {
        @Override
        protected final String getDataKey() {
            return "habithotlist";
        }
    }
}
