/*
 * Pages the chat session list: the ApiRequest base asks this class for the URL, the parameters for
 * each page and a parser, and the parser reads each page from the "chatlist" array.
 */
package unnamed;

import java.util.HashMap;

public final class ChatListRequest extends ApiRequest<ChatSession> {
   public ChatListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<ChatSession>> createDataSource() {
      return new ChatListRequest.ChatListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.CHAT_LIST_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      // pageIndex is passed through unchanged with a fixed page size of 15.
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   final class ChatListParser extends ArrayJsonParser<ChatSession> {
      @Override
      protected final String getDataKey() {
         return "chatlist";
      }
   }
}
