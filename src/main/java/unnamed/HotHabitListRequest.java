package unnamed;

import java.util.HashMap;

/**
 * Pages the hot habit list, 15 per page, from "habithotlist".
 */
public final class HotHabitListRequest extends ApiRequest<Habit> {
   public HotHabitListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<Habit>> createDataSource() {
      return new HotHabitListRequest.HotHabitListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.MONITOR_LIST_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("pageindex", pageIndex);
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
