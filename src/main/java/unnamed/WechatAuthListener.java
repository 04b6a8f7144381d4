/*
 * Forwards WeChat authorisation events from ShareSDK to the login screen's handler as message
 * codes. It sends 3 on cancel, 4 after logging the error, and 5 with the platform in obj on
 * completion.
 */
package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.activity.BaseLoginActivity;

import java.util.HashMap;

public final class WechatAuthListener implements PlatformActionListener
{
    final BaseLoginActivity loginActivity;

    public WechatAuthListener(BaseLoginActivity loginActivity)
    {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onCancel(Platform platform, int action)
    {
        loginActivity.mHandler.sendEmptyMessage(3);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res)
    {
        // obtainMessage takes a message from the pool with this handler already set as its target.
        Message message = loginActivity.mHandler.obtainMessage();
        message.obj = platform;
        message.what = 5;
        // The reply map is not forwarded, so the handler receives only the Platform object.
        loginActivity.mHandler.sendMessage(message);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable)
    {
        LogUtil.error("Auth", throwable);
        loginActivity.mHandler.sendEmptyMessage(4);
    }
}
