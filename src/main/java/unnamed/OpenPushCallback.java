/*
 * Callback for closePush. When built with open set, it calls the account's openPush again whether
 * the push call succeeded or failed, so re-registration happens in either case.
 */
package unnamed;

import com.tencent.android.tpush.XGIOperateCallback;

final class OpenPushCallback implements XGIOperateCallback
{

    final Account account;
    /**
     * False for plain closePush(), which makes both callbacks do nothing.
     */
    private final boolean open;

    OpenPushCallback(Account account1, boolean flag)
    {
        account = account1;
        open = flag;
    }

    @Override
    public final void onFail(Object obj, int i, String s)
    {
        if(open)
            account.openPush();
    }

    @Override
    public final void onSuccess(Object obj, int i)
    {
        if(open)
            account.openPush();
    }
}
