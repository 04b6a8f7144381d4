/*
 * Finishes the WeChat authorisation screen once the binding request ends. It returns RESULT_OK
 * only for a successful reply and RESULT_CANCELED in every other case. The result reaches the
 * caller, such as the withdrawal form that opens this screen with request code 1007.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.wallet.WechatAuthActivity;

public final class WechatAuthCallback extends ResponseHandler<Void>
{
    final WechatAuthActivity wechatAuthActivity;

    public WechatAuthCallback(WechatAuthActivity wechatAuthActivity)
    {
        this.wechatAuthActivity = wechatAuthActivity;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult)
    {
        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess())
        {
            wechatAuthActivity.showContent();
            wechatAuthActivity.setResult(Activity.RESULT_OK);
            wechatAuthActivity.finish();
        }
        else
        {
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg))
            {
                msg = "绑定微信失败";
            }
            // Each unsuccessful path shows a toast, restores the content view, sets the result and
            // then finishes, in that order.
            BaseActivity.showToast(msg);
            wechatAuthActivity.showContent();
            wechatAuthActivity.setResult(Activity.RESULT_CANCELED);
            wechatAuthActivity.finish();
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult)
    {
        wechatAuthActivity.showContent();
        // Unlike the other request callbacks here, no state check guards this toast, so state -2
        // shows it too.
        BaseActivity.showToast("绑定微信失败");
        wechatAuthActivity.setResult(Activity.RESULT_CANCELED);
        wechatAuthActivity.finish();
    }
}
