/*
 * Routes login progress messages for three platforms to a BaseLoginActivity. The what codes come
 * in groups of three: 0–2 for QQ, 3–5 for WeChat and 6–8 for Sina Weibo. In each group, the first
 * code only calls showContent. The second also toasts that platform's failure text. The third
 * passes msg.obj to the matching login method. Codes outside 0–8 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.cloud.habit.activity.BaseLoginActivity;

public final class LoginHandler extends Handler {

    final BaseLoginActivity activity;

    public LoginHandler(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                this.activity.showContent();
                break;
            }

            case 1: {
                this.activity.showContent();
                BaseLoginActivity.showToast("QQ登录失败，请稍后重试");
                break;
            }

            case 2: {
                // Senders of what 2 must attach a Platform as obj, or this cast throws
                // ClassCastException; the same holds for codes 5 and 8.
                Platform platform = (Platform) msg.obj;
                this.activity.loginQq(platform);
                break;
            }

            case 3: {
                this.activity.showContent();
                break;
            }

            case 4: {
                this.activity.showContent();
                BaseLoginActivity.showToast("微信登录失败，请稍后重试");
                break;
            }

            case 5: {
                Platform platform = (Platform) msg.obj;
                this.activity.loginWechat(platform);
                break;
            }

            case 6: {
                this.activity.showContent();
                break;
            }

            case 7: {
                this.activity.showContent();
                BaseLoginActivity.showToast("新浪微博登录失败，请稍后重试");
                break;
            }

            case 8: {
                Platform platform = (Platform) msg.obj;
                this.activity.loginSina(platform);
                break;
            }

            default:
                break;
        }
    }
}
