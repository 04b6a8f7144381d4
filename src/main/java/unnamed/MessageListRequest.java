/*
 * Pages the chat log with one other user, 15 messages per page, reading "msglist". Both callback
 * hooks return a MessageListHandler, which reverses each page and fills in the avatars before the
 * handler receives it.
 */
package unnamed;

import java.util.HashMap;

public final class MessageListRequest extends ApiRequest<ChatMessage> {
   /**
    * Must be set before paging: getParams reads its id and MessageListHandler reads its header, so
    * a null user throws NullPointerException.
    */
   public UserInfo user;

   public MessageListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<ChatMessage>> createDataSource() {
      return new MessageListRequest.MessageListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.CHAT_LOG_URL;
   }

   @Override
   protected final ApiRequest.ApiCallback<ChatMessage> newCallback(ResponseHandler<ListResult<ChatMessage>> handler) {
      return new MessageListHandler(this, this, handler);
   }

   /**
    * Delegates to newCallback, so paged loading gets the same reversal and avatars.
    */
   @Override
   protected final PagedLoader.PagedCallback createCallback(ResponseHandler handler) {
      return this.newCallback(handler);
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", this.user.id);
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   final class MessageListParser extends ArrayJsonParser<ChatMessage> {
      @Override
      protected final String getDataKey() {
         return "msglist";
      }
   }
}
