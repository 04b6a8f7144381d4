/*
 * Merges a fetched page of chat messages into the list view's data by message id, then redraws.
 */
package unnamed;

import com.cloud.habit.app.view.chat.ListView;

import java.util.ArrayList;

public final class ChatListLoadCallback extends ResponseHandler<ListResult<ChatMessage>> {
    final ListView listView;

    public ChatListLoadCallback(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onSuccess(Request<ListResult<ChatMessage>> request) {
        ApiResult<ListResult<ChatMessage>> apiResult = request.getParser();
        ListResult<ChatMessage> result = request.result;
        // A failed code or missing list leaves the view untouched; onFailure ignores errors as
        // well.
        if (!apiResult.isSuccess() || result == null || result.getArray() == null) {
            return;
        }
        ArrayList<ChatMessage> array = result.getArray();
        // A message whose id is already shown replaces it at the same position, others are
        // appended; e.g. shown [a, b] and fetched [b, c] give [a, new b, c].
        for (int i = 0; i < array.size(); i++) {
            boolean found = false;
            for (int j = 0; j < listView.getData().size(); j++) {
                ChatMessage existing = (ChatMessage) listView.getData().get(j);
                if (existing.id.equals(array.get(i).id)) {
                    listView.getData().remove(j);
                    listView.getData().add(j, array.get(i));
                    found = true;
                    break;
                }
            }
            if (!found) {
                listView.getData().add(array.get(i));
            }
        }
        listView.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Request<ListResult<ChatMessage>> request) {
    }
}
