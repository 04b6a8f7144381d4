/*
 * Shows a long Toast with the crash message from Application on a separate thread, falling back to
 * the app name plus a fixed text when that message is null or empty.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.Application;

/** 异常提示线程 **/
final class CrashToastThread extends Thread {

    /**
     * Handler whose mContext is used both to look up the app name and to show the Toast.
     */
    final CrashHandler contextHolder;

    CrashToastThread(CrashHandler handler) {
        this.contextHolder = handler;
    }

    @Override
    public final void run() {
        // 在子线程中显示Toast，需要先调用Looper.prepare()
        Looper.prepare();

        String message = Application.getCrashMessage();
        if (TextUtils.isEmpty(message)) {
            // 如果没有取到异常信息，显示默认的
            message = ErrorTextUtil.getAppName(contextHolder.mContext) + "发生未处理的异常";
        }
        Toast.makeText(contextHolder.mContext, message, Toast.LENGTH_LONG).show();
        // 这里要调Looper.loop()使Toast显示出来
        Looper.loop();
    }
}
