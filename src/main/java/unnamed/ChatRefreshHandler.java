/*
 * Polls chat history: each message with what 0 loads history and posts itself again 5000 ms later;
 * other values do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.app.view.chat.ListView;

public final class ChatRefreshHandler extends Handler {
	final ListView listView;

	public ChatRefreshHandler(ListView listView) {
		this.listView = listView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ListView.loadHistory(listView);
			ListView.getMessageHandler(listView).sendEmptyMessageDelayed(0,
					5000L);
		}
	}
}
