/*
 * Handles the reply to a nickname change. The content view is restored, then a successful reply
 * finishes the nickname screen. An unsuccessful reply toasts the server message, or a fixed
 * fallback when the message is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.user.NickActivity;

public final class NickUpdateCallback extends ResponseHandler<Void>
{
    final NickActivity nickActivity;

    public NickUpdateCallback(NickActivity nickActivity)
    {
        this.nickActivity = nickActivity;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult)
    {
        nickActivity.showContent();
        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess())
        {
            nickActivity.finish();
        }
        else
        {
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg))
            {
                msg = "更改昵称失败";
            }
            NickActivity.showToast(msg);
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult)
    {
        nickActivity.showContent();
        // Only a state other than -2 produces the failure toast. The screen stays open either way.
        if (requestResult.getState() != -2)
        {
            NickActivity.showToast("更改昵称失败");
        }
    }
}
