/*
 * Loads the discovery page's habit list, filtered by type and sorted by orderBy, and reads Habit
 * items from "habithotlist".
 */
package unnamed;

import java.util.HashMap;

public final class HotHabitRequest extends ApiRequest<Habit> {
    @Override
    protected final ApiResult<ListResult<Habit>> createDataSource() {
        return new HotHabitListParser();
    }

    public HotHabitRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.DISCOVERY_FIRST_PAGE_URL;
    }

    /**
     * Must be set before loading, since getParams calls type.getValue().
     */
    public Habit.HabitFilter type;
    /**
     * Defaults to newest and is sent as "orderby".
     */
    public Habit.HabitSort orderBy = Habit.HabitSort.newest;

    @Override
    protected final HashMap<String, Object> getParams(int page) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", this.type.getValue());
        params.put("orderby", this.orderBy.getValue());
        params.put("pageindex", page);
        // 15 habits per page, with pages counting from 1.
        params.put("pagesize", 15);
        return params;
    }

    final class HotHabitListParser extends ArrayJsonParser<Habit> {
        @Override
        protected final String getDataKey() {
            return "habithotlist";
        }
    }
}
