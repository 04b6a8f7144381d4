/*
 * Loads one user's habits from the habit list URL, reading the "habit" array, and uses
 * UserHabitCallback to fill in the user fields on each item.
 */
package unnamed;

import java.util.HashMap;

public final class UserHabitRequest extends ApiRequest<Habit> {
    public UserHabitRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<ListResult<Habit>> createDataSource() {
        return new UserHabitListParser();
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.HABIT_LIST_URL;
    }

    @Override
    protected final ApiRequest.ApiCallback<Habit> newCallback(final ResponseHandler<ListResult<Habit>> callback) {
        // This request is passed both as the owner, for its user, and as the loader.
        return new UserHabitCallback(this, this, callback);
    }

    @Override
    protected final PagedCallback<Habit> createCallback(ResponseHandler callback) {
        return this.newCallback(callback);
    }

    /**
     * Must be set before loading; getParams sends user.id as "userid".
     */
    public UserInfo user;

    @Override
    protected final HashMap<String, Object> getParams(int page) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("userid", user.id);
        params.put("pageindex", page);
        params.put("pagesize", 15);
        return params;
    }

    final class UserHabitListParser extends ArrayJsonParser<Habit> {
        @Override
        protected final String getDataKey() {
            return "habit";
        }
    }
}
