/*
 * Pages habits from the first-page habit URL, 15 per page, reading the "habit" array. Both
 * callback hooks return a HabitListHandler, so every page is stamped with the current account's
 * details before the handler receives it.
 */
package unnamed;

import java.util.HashMap;

public final class HabitListRequest extends ApiRequest<Habit> {
   public HabitListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<Habit>> createDataSource() {
      return new HabitListRequest.HabitListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.HABIT_FIRST_PAGE_URL;
   }

   @Override
   protected final ApiRequest.ApiCallback<Habit> newCallback(ResponseHandler<ListResult<Habit>> handler) {
      // this is passed twice: once as the typed owner and once as the ApiRequest that the base
      // callback needs.
      return new HabitListHandler(this, this, handler);
   }

   /**
    * Delegates to newCallback, so paged loading gets the same HabitListHandler post-processing.
    */
   @Override
   protected final PagedLoader.PagedCallback createCallback(ResponseHandler handler) {
      return this.newCallback(handler);
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   final class HabitListParser extends ArrayJsonParser<Habit> {
      @Override
      protected final String getDataKey() {
         return "habit";
      }
   }
}
