/*
 * Receives the result of a follow or unfollow request sent from a habit record header. Both
 * callbacks first switch the header's loading layout back to its content, then report a failure
 * with a short toast whose text names the action. A successful response changes nothing else here.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.view.record.ListHeader;

public final class FollowResultCallback extends ResponseHandler<Void> {
    final ListHeader header;
    private final MessageOp action;

    public FollowResultCallback(ListHeader listHeader, MessageOp op) {
        header = listHeader;
        action = op;
    }

    public final void onSuccess(Request<Void> request) {
        // The header may have no loading layout, so it is checked before showing content.
        if(ListHeader.loadingLayoutOf(header) != null) {
            ListHeader.loadingLayoutOf(header).showContent();
        }

        ApiResult<Void> apiResult = request.getParser();

        if (!apiResult.isSuccess()) {
            String s = apiResult.getMessage();
            // An empty server message falls back to a built text; for an unfollow that gives
            // "取消关注失败".
            if (TextUtils.isEmpty(s)) {
                StringBuilder builder = new StringBuilder();
                builder.append(action == MessageOp.follow ? "添加关注" : "取消关注");
                builder.append("失败");
                s = builder.toString();
            }
            ToastUtil.postToast(s, Toast.LENGTH_SHORT);
            return;
        }

    }

    public final void onFailure(Request<Void> request) {
        if(ListHeader.loadingLayoutOf(header) != null) {
            ListHeader.loadingLayoutOf(header).showContent();
        }
        // A request ending in state -2 shows no toast; every other failure state shows the same
        // fallback text as a failed response.
        if (request.getState() != -2) {
            StringBuilder builder = new StringBuilder();
            builder.append(action == MessageOp.follow ? "添加关注" : "取消关注");
            builder.append("失败");
            String s = builder.toString();
            ToastUtil.postToast(s, Toast.LENGTH_SHORT);
            return;
        }

    }
}
