package unnamed;

import java.util.HashMap;

/**
 * Paged public habits of one habit type.
 */
public final class TypeHabitRequest extends ApiRequest<Habit> {
	public int typeId;

	public TypeHabitRequest(RequestHost host) {
		super(host);
	}

	@Override
	protected ApiResult<ListResult<Habit>> createDataSource() {
		return new TypeHabitParser();
	}

	@Override
	protected String getUrl() {
		return ApiUrls.TYPE_HABIT_URL;
	}

	@Override
	protected HashMap<String, Object> getParams(int page) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("typeid", typeId);
		params.put("pageindex", page);
		params.put("pagesize", 15);
		return params;
	}

	static final class TypeHabitParser extends ArrayJsonParser<Habit> {
		@Override
		protected String getDataKey() {
			return "habit";
		}
	}
}
