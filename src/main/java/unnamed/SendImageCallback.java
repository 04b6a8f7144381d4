/*
 * Finishes sending a picture message once its upload request returns an UploadToken.
 */
package unnamed;

import com.cloud.habit.app.view.chat.ListView;

public final class SendImageCallback extends ResponseHandler<UploadToken> {
    final ListView listView;
    private final ChatMessage chatItem;

    public SendImageCallback(ListView listView, ChatMessage chatItem) {
        this.listView = listView;
        this.chatItem = chatItem;
    }

    @Override
    public final void onSuccess(Request<UploadToken> request) {
        ApiResult<UploadToken> apiResult = request.getParser();
        UploadToken uploadToken = request.result;
        if (apiResult.isSuccess() && uploadToken != null) {
            // The uploaded URL becomes the message content and parseChatItem rebuilds chatitem
            // from it, then the message is sent through the same text path a retry uses.
            chatItem.content = ChatMessage.generateChatItem(1, uploadToken.url);
            chatItem.parseChatItem();
            ListView.retryTextMessage(listView, chatItem);
            return;
        }
        // A failed code or missing token marks the message failed, so after the redraw its fail
        // icon offers a retry.
        chatItem.status = ChatMessage.SendStatus.fail;
        listView.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Request<UploadToken> request) {
        chatItem.status = ChatMessage.SendStatus.fail;
        listView.notifyDataSetChanged();
    }
}
