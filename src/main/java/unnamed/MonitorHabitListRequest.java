/*
 * The base ApiRequest drives paging: it asks for the monitor list URL, for the parameters built
 * from each page index, and for a parser that reads Habit objects out of the "habithotlist" array.
 */
package unnamed;

import java.util.HashMap;

/**
 * Pages the habits the user monitors, 15 per page, from "habithotlist".
 */
public final class MonitorHabitListRequest extends ApiRequest<Habit> {
   public MonitorHabitListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<Habit>> createDataSource() {
      return new MonitorHabitListRequest.MonitorHabitListParser();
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
      // Only paging values are sent.
      return params;
   }

   final class MonitorHabitListParser extends ArrayJsonParser<Habit> {
      @Override
      protected final String getDataKey() {
         return "habithotlist";
      }
   }
}
