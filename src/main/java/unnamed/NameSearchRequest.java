/*
 * Searches habit types by name: the base posts the URL-encoded name and the parser reads the
 * "data" array. No page parameters are sent, so every page index sends the same request.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.HashMap;

public final class NameSearchRequest extends ApiRequest<HabitType> {
   public String name;

   public NameSearchRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<HabitType>> createDataSource() {
      return new NameSearchRequest.NameSearchParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.HABIT_SEARCH_TYPE_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      String encodedName;
      // Encodes the name as UTF-8; if encoding throws, the raw name is used instead, so a null
      // name is sent as null.
      try {
         encodedName = URLEncoder.encode(this.name, "UTF-8");
      } catch (Exception e) {
         encodedName = this.name;
      }

      HashMap<String, Object> params = new HashMap<>();
      params.put("name", encodedName);
      return params;
   }

   final class NameSearchParser extends ArrayJsonParser<HabitType> {
      @Override
      protected final String getDataKey() {
         return "data";
      }
   }
}
