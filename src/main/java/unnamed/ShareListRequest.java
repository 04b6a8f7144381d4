/*
 * Pages the share entries of one habit, 15 per page, reading the "sharelist" array.
 */
package unnamed;

import java.util.HashMap;

public final class ShareListRequest extends ApiRequest<WordItem> {
   /**
    * Set this before paging; it is read on every page request and sent as "habitid".
    */
   public String habitId;

   public ShareListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<WordItem>> createDataSource() {
      return new ShareListRequest.ShareListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.HABIT_SHARE_LIST_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", this.habitId);
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   final class ShareListParser extends ArrayJsonParser<WordItem> {
      @Override
      protected final String getDataKey() {
         return "sharelist";
      }
   }
}
