/*
 * Pages notices of a single type, 15 per page, reading the "msglist" array; the type field decides
 * which notices are requested.
 */
package unnamed;

import java.util.HashMap;

public final class MessageTypeListRequest extends ApiRequest<Notice> {
   /**
    * Must be set before paging: getParams calls getValue on it, so a null type throws
    * NullPointerException.
    */
   public Notice.NoticeType type;

   public MessageTypeListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<Notice>> createDataSource() {
      return new MessageTypeListRequest.MessageTypeListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.MESSAGE_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("type", this.type.getValue());
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   final class MessageTypeListParser extends ArrayJsonParser<Notice> {
      @Override
      protected final String getDataKey() {
         return "msglist";
      }
   }
}
