/*
 * Handles the server reply to a WeChat login for a BaseLoginActivity. Both outcomes first restore
 * the activity's content view. A successful ApiResult shows a toast, opens MainActivity and
 * finishes the login screen. An unsuccessful result shows the server message, or a fixed fallback
 * text when that message is empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.activity.BaseLoginActivity;
import com.cloud.habit.app.activity.MainActivity;

public final class WechatLoginCallback extends ResponseHandler<UserInfo>
{

    final BaseLoginActivity activity;

    public WechatLoginCallback(BaseLoginActivity baseloginactivity)
    {
        super();
        activity = baseloginactivity;
    }

    @Override
    public final void onFailure(Request<UserInfo> request)
    {
        // This path has no ApiResult to read, so only the fixed failure text is shown.
        activity.showContent();
        BaseLoginActivity.showToast("\u5FAE\u4FE1\u767B\u5F55\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
    }

    @Override
    public final void onSuccess(Request<UserInfo> request)
    {
        activity.showContent();
        ApiResult<UserInfo> apiresult = request.getParser();
        if(apiresult.isSuccess())
        {
            BaseLoginActivity baselogin1 = activity;
            ToastUtil.postToast("\u5FAE\u4FE1\u767B\u5F55\u6210\u529F", Toast.LENGTH_SHORT);
            // Calling finish() after startActivity removes the login screen from the back stack,
            // so pressing back does not return to it.
            baselogin1.startActivity(new Intent(baselogin1, MainActivity.class));
            baselogin1.finish();
        } else
        {
            String s = apiresult.getMessage();
            String s1 = s;
            // A null or empty server message falls back to the same text that onFailure shows.
            if(TextUtils.isEmpty(s1))
                s1 = "\u5FAE\u4FE1\u767B\u5F55\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            BaseLoginActivity.showToast(s1);
            activity.showContent();
        }
    }
}
