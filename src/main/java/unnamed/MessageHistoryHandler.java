/*
 * Post-processes a time-based chat history response. The base TextCallback parses the body into a
 * ListResult of ChatMessage. This class then reverses the list in place, has each message parse
 * its chat item and sets each avatar, using either the account header or the other user's icon
 * given by MessageService.
 */
package unnamed;

import java.util.ArrayList;

final class MessageHistoryHandler extends TextRequest.TextCallback {
   final MessageService owner;
   /**
    * The icon given to every message whose userid differs from the logged-in account's id.
    */
   private final String userIcon;

   MessageHistoryHandler(MessageService service, ResponseHandler handler, String userIcon) {
      super(handler);
      this.owner = service;
      this.userIcon = userIcon;
   }

   @Override
   public final Object parseResponse(Request response, String body) {
      ListResult<ChatMessage> result = (ListResult)super.parseResponse((Request)response, body);
      if(result != null && result.getArray() != null) {
         // Reverse the message order, then set each message's avatar
         ArrayList reversed = new ArrayList<>();

         int index;
         // Inserting each item at index 0 reverses the page: [a, b, c] is built as [a], then [b,
         // a], then [c, b, a].
         for(index = 0; index < result.getArray().size(); ++index) {
            ((ChatMessage)result.getArray().get(index)).parseChatItem();
            reversed.add(0, (ChatMessage)result.getArray().get(index));
         }

         // The list is cleared and refilled in place, so the caller keeps the same ListResult
         // object, now in reversed order.
         result.getArray().clear();

         for(index = 0; index < reversed.size(); ++index) {
            // The comparison starts from the account id, so a message with a null userid counts as
            // the other user's message.
            if(Account.get().id.equals(((ChatMessage)reversed.get(index)).userid)) {
               ((ChatMessage)reversed.get(index)).icon = Account.get().header;
            } else {
               ((ChatMessage)reversed.get(index)).icon = this.userIcon;
            }

            result.getArray().add((ChatMessage)reversed.get(index));
         }
      }

      return result;
   }
}
