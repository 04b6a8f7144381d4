/*
 * Fetches pages of the users who favored one habit, parsed as Friend items from the response's
 * "favorlist" array.
 */
package unnamed;

import java.util.HashMap;

public final class FavoriteHabitRequest extends ApiRequest<Friend> {
    /**
     * Must be set before loading; it is sent as "habitid" on every page.
     */
    public String habitId;

    public FavoriteHabitRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<ListResult<Friend>> createDataSource() {
        return new FavoriteHabitListParser();
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.FAVOR_LIST_URL;
    }

    @Override
    protected final HashMap<String, Object> getParams(int page) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("habitid", habitId);
        params.put("pageindex", page);
        // The page size is fixed at 15, and page numbers start at 1 as set in ApiRequest.
        params.put("pagesize", 15);
        return params;
    }

    final class FavoriteHabitListParser extends ArrayJsonParser<Friend> {
        @Override
        protected final String getDataKey() {
            return "favorlist";
        }
    }
}
