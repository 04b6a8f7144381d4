/*
 * Loads habit types for one type id: the base posts "typeid" and the parser reads the "data"
 * array. No page parameters are sent.
 */
package unnamed;

import java.util.HashMap;

public final class TypeDataRequest extends ApiRequest<HabitType> {
   public String typeId;

   public TypeDataRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<HabitType>> createDataSource() {
      return new TypeDataRequest.TypeDataParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.HABIT_TYPE_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      String value;
      // A typeId that StringUtils.isEmpty rejects falls back to "0", so an unset field still sends
      // a value; for example, typeId "" sends typeid=0.
      if(!StringUtils.isEmpty(this.typeId)) {
         value = this.typeId;
      } else {
         value = "0";
      }

      params.put("typeid", value);
      return params;
   }

   final class TypeDataParser extends ArrayJsonParser<HabitType> {
      @Override
      protected final String getDataKey() {
         return "data";
      }
   }
}
