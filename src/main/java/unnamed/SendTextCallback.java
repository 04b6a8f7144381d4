/*
 * Sets a sent message's final status from the send reply and redraws the list.
 */
package unnamed;

import com.cloud.habit.app.view.chat.ListView;

public final class SendTextCallback extends ResponseHandler<String> {
    final ListView listView;
    private final ChatMessage chatItem;

    public SendTextCallback(ListView listView, ChatMessage chatItem) {
        this.listView = listView;
        this.chatItem = chatItem;
    }

    @Override
    public final void onSuccess(Request<String> request) {
        ApiResult<String> apiResult = request.getParser();
        String result = request.result;
        if (apiResult.isSuccess() && !StringUtils.isEmpty(result)) {
            // The returned id replaces the local one; ChatListLoadCallback matches on this id, so
            // a polled copy replaces this row rather than duplicating it.
            chatItem.id = result;
            chatItem.status = ChatMessage.SendStatus.sended;
            listView.notifyDataSetChanged();
            return;
        }
        // An empty id counts as failure as well.
        chatItem.status = ChatMessage.SendStatus.fail;
        listView.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Request<String> request) {
        chatItem.status = ChatMessage.SendStatus.fail;
        listView.notifyDataSetChanged();
    }
}
