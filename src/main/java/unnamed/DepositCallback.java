/*
 * Handles the reply to the withdrawal request for the deposit form. After the content view is
 * restored, a successful reply opens the finish page with the amount. A reply coded "-10" opens
 * the WeChat authorisation page under request code 1007. Any other unsuccessful reply shows its
 * message, or a fixed text when the message is empty. A failed request shows the fixed text unless
 * its state is -2.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.wallet.DepositActivity;
import com.cloud.habit.app.activity.wallet.DepositFinishActivity;
import com.cloud.habit.app.activity.wallet.WechatAuthActivity;

public final class DepositCallback extends ResponseHandler<Void>
{
    final DepositActivity depositActivity;
    /**
     * Amount passed on unchanged as the "money" extra, the same key WalletDepositListener uses
     * when it opens this form.
     */
    private final int money;

    public DepositCallback(DepositActivity depositActivity, int money)
    {
        this.depositActivity = depositActivity;
        this.money = money;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult)
    {
        depositActivity.showContent();
        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess())
        {
            Intent intent = new Intent(depositActivity, DepositFinishActivity.class);
            intent.putExtra("money", money);
            // Opens the finish page with request code 1005; its OK result closes this form.
            depositActivity.startActivityForResult(intent, 1005);
        }
        else
        {
            if (apiResponse.getCode().equals("-10"))
            {
                // 微信未认证
                Intent i = new Intent(depositActivity, WechatAuthActivity.class);
                // WechatAuthCallback finishes that page with RESULT_OK or RESULT_CANCELED.
                depositActivity.startActivityForResult(i, 1007);
            }
            else
            {
                String msg = apiResponse.getMessage();
                if (TextUtils.isEmpty(msg))
                {
                    msg = "提现申请失败";
                }
                BaseActivity.showToast(msg);
            }
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult)
    {
        depositActivity.showContent();
        if (requestResult.getState() != -2)
        {
            BaseActivity.showToast("提现申请失败");
        }
    }
}
