/*
 * Push callback that ignores both results; openPush uses it when no callback is passed, so
 * registration outcomes are dropped.
 */
package unnamed;

import com.tencent.android.tpush.XGIOperateCallback;

final class NoopPushCallback implements XGIOperateCallback
{

    final Account account;

    NoopPushCallback(Account account1)
    {
        account = account1;
    }

    @Override
    public final void onFail(Object obj, int i, String s)
    {
    }

    @Override
    public final void onSuccess(Object obj, int i)
    {
    }
}
