/*
 * Post-processes each page from MessageListRequest. The base parses the page; then the messages
 * are reversed in place, each one parses its chat item, and each gets an avatar. Messages from the
 * other party take their avatar from the header of the request's user field.
 */
package unnamed;

import java.util.ArrayList;

final class MessageListHandler extends ApiRequest.ApiCallback<ChatMessage> {
   final MessageListRequest owner;

   MessageListHandler(MessageListRequest request, ApiRequest apiRequest, ResponseHandler handler) {
      super(apiRequest, handler);
      this.owner = request;
   }

   @Override
   public final ListResult<ChatMessage> parseList(Request<ListResult<ChatMessage>> response, String body) {
      ListResult<ChatMessage> result = super.parseList(response, body);
      if(result != null && result.getArray() != null) {
         // Reverse the message order, then set each message's avatar
         ArrayList<ChatMessage> reversed = new ArrayList<>();

         int index;
         // parseChatItem runs on each message before it is moved, and add(0, …) turns [m1, m2, m3]
         // into [m3, m2, m1].
         for(index = 0; index < result.getArray().size(); ++index) {
            result.getArray().get(index).parseChatItem();
            reversed.add(0, result.getArray().get(index));
         }

         // Clearing after the copy keeps the same list object for the caller.
         result.getArray().clear();

         for(index = 0; index < reversed.size(); ++index) {
            if(Account.get().id.equals(reversed.get(index).userid)) {
               reversed.get(index).icon = Account.get().header;
            } else {
               // owner.user is read when the page arrives, so the request's user must still be set
               // at that point.
               reversed.get(index).icon = this.owner.user.header;
            }

            result.getArray().add(reversed.get(index));
         }
      }

      return result;
   }
}
