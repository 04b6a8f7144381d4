/*
 * Searches users by keyword on the discovery search URL with type 2, reading UserInfo items from
 * the "userlist" array.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.HashMap;

public final class SearchUserRequest extends ApiRequest<UserInfo> {
    public SearchUserRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<ListResult<UserInfo>> createDataSource() {
        return new SearchUserListParser();
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.DISCOVERY_SEARCH_URL;
    }

    public String keyword;

    @Override
    protected final HashMap<String, Object> getParams(int page) {
        // UTF-8 URL encoding turns e.g. "a&b" into "a%26b"; if encoding throws, the raw keyword is
        // sent instead.
        String encoded = this.keyword;
        try {
            encoded = URLEncoder.encode(this.keyword, "utf-8");
        } catch (Exception e) {
            // keep the raw keyword
        }

        final HashMap<String, Object> params = new HashMap<>();
        // Type 2 selects users on the URL that SearchHabitRequest queries with type 1; there are
        // 15 results per page.
        params.put("type", 2);
        params.put("keyword", encoded);
        params.put("pageindex", page);
        params.put("pagesize", 15);
        return params;
    }

    final class SearchUserListParser extends ArrayJsonParser<UserInfo> {
        @Override
        protected final String getDataKey() {
            return "userlist";
        }
    }
}
