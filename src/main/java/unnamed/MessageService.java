/*
 * Sends chat and notice requests and returns nothing, a single id, a list of messages or one
 * notice, depending on the call. Each method builds a parameter map and posts it with its own
 * parser, with a callback, or with no parser so that the base default applies. createDataSource
 * gives the base a DiscardJsonParser. History goes through MessageHistoryHandler, which reverses
 * and decorates the parsed messages before the handler sees them.
 */
package unnamed;

import java.util.HashMap;

public final class MessageService extends TextRequest<Void> {
   public MessageService(RequestHost host) {
      super(host);
   }

   /**
    * Passes no parser, so the result comes from the base default.
    */
   public final void deleteMessage(String id, int type, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.DEL_MSG_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("id", id);
      params.put("type", type);
      this.postTextSimple(url, params, handler);
   }

   /**
    * Requests history by "userid" and "time"; userIcon goes to MessageHistoryHandler for messages
    * from the other user.
    */
   public final void getMessageHistory(String userId, String userIcon, long time, ResponseHandler<ListResult<ChatMessage>> handler) {
      String url = ApiUrls.TIME_CHAT_LOG_URL;
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", userId);
      params.put("time", time);
      MessageHistoryHandler callback = new MessageHistoryHandler(this, handler, userIcon);
      this.postTextWith(url, params, new MessageService.MessageListParser(), callback);
   }

   public final void sendMessage(String userId, String content, ResponseHandler<String> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.ADD_CHAT_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", userId);
      params.put("content", content);
      // FieldJsonParser("id") pulls the response's "id" value, so the handler receives it as a
      // String.
      this.postTextWithCallback(url, params, new FieldJsonParser("id"), handler);
   }

   @Override
   protected final ApiResult<Void> createDataSource() {
      return new DiscardJsonParser();
   }

   /**
    * Posts to the same URL as setMessageAmount: this method sends amount 0 together with a status,
    * while the other sends an amount and no status.
    */
   public final void markMessageStatus(String messageId, int status, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.SURE_MONITOR_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("messageid", messageId);
      params.put("amount", 0);
      params.put("status", status);
      this.postTextSimple(url, params, handler);
   }

   public final void setMessageAmount(String messageId, int amount, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.SURE_MONITOR_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("messageid", messageId);
      params.put("amount", amount);
      this.postTextSimple(url, params, handler);
   }

   public final void getMessageInfo(String id, ResponseHandler<Notice> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.ONE_MESSAGE_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("id", id);
      // MessageInfoParser reads the notice from the response's "info" object.
      this.postTextWithCallback(url, params, new MessageService.MessageInfoParser(), handler);
   }

   /**
    * Uses the same "msglist" key as MessageListRequest's parser; here it serves only the history
    * call.
    */
   final class MessageListParser extends ArrayJsonParser<ChatMessage> {
      @Override
      protected final String getDataKey() {
         return "msglist";
      }
   }

   final class MessageInfoParser extends BaseJsonParser<Notice> {
      @Override
      protected final String getDataKey() {
         return "info";
      }
   }
}
