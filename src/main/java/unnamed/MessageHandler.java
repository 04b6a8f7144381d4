/*
 * Handles an HttpTask's message codes on the main looper: it writes the request's state and
 * progress and calls the listener. Success, failure and cancel (1000, -1, 1010) also unregister
 * the task through notifyFinished; progress codes only store numbers, and 1030 only sets the
 * state.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cloud.habit.Application;

final class MessageHandler extends Handler {

    final HttpTask task;

    MessageHandler(HttpTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 成功
            case 1000:
                task.request.setState(1000);
                if (task.listener != null) {
                    task.listener.onSuccess(task.request);
                }
                task.notifyFinished();
                break;
            // 失败, 无网络时为-2
            case -1:
                // Network is checked when the message is handled: unavailable gives state -2,
                // otherwise -1.
                if (NetworkUtils.isNetworkAvailable(Application.getContext())) {
                    task.request.setState(-1);
                } else {
                    task.request.setState(-2);
                }
                if (task.listener != null) {
                    task.listener.onFailure(task.request);
                }
                task.notifyFinished();
                break;
            // 已取消
            case 1010:
                task.request.setState(1010);
                task.notifyFinished();
                break;
            // 下载进度
            case 1020:
                // The state holds the last message code, so progress overwrites the previous state
                // until an outcome arrives.
                task.request.setState(1020);
                task.setDownloadProgress(msg.arg1, msg.arg2);
                break;
            // 上传进度
            case 1025:
                task.request.setState(1025);
                task.setUploadProgress(msg.arg1, msg.arg2);
                break;
            // 已失效
            case 1030:
                task.request.setState(1030);
                break;
        }
    }
}
