/*
 * Receives callbacks from the push library, and only the text-message, register and unregister
 * callbacks do any work. onTextMessage reads the message's custom content as JSON and maps its
 * "type" field to a Notice.NoticeType. For each type it handles, it records an unread message and
 * builds an intent for DetailActivity or ChatActivity. It then posts a system notification with
 * the push title and content. Register and unregister failures are reported to the user as long
 * toasts that include the error code.
 */
package com.cloud.habit.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.activity.discovery.ChatActivity;
import com.cloud.habit.app.activity.message.DetailActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Account;
import unnamed.ActivityStack;
import unnamed.JsonUtil;
import unnamed.LogUtil;
import unnamed.Notice;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UnreadMessageManager;

public class XGPushReceiver extends XGPushBaseReceiver {
	private static final String TAG = XGPushReceiver.class.getSimpleName();

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {

	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {

	}

	@Override
	public void onDeleteTagResult(Context context, int i, String s) {

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult xgPushRegisterResult) {
		if (context == null || xgPushRegisterResult == null) {
			return;
		}

		// A non-zero error code means registration failed. A null context or null result returns
		// earlier, so no toast is shown in that case.
		if (errorCode != 0) {
			ToastUtil.postToast("打开推送失败，错误码：" + errorCode, Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onSetTagResult(Context context, int i, String s) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (context == null || message == null) {
			return;
		}

		String customContent = message.getCustomContent();
		// A message with no custom content carries no type, so it is dropped without any
		// notification.
		if (customContent == null || customContent.length() == 0) {
			return;
		}

		try {
			JSONObject json = new JSONObject(customContent);

			// The type arrives as a JSON string and is parsed to an int before it is mapped to a
			// NoticeType.
			Notice.NoticeType noticeType = Notice.NoticeType.fromValue(Integer
					.parseInt(JsonUtil.getString("type", json)));
			PendingIntent pendingIntent = null;
			Intent intent = null;
			// The id picks the notification slot: 101 for habit, 102 for system and addfriend, and
			// 103 for chat. A newer message of the same kind replaces the one already shown.
			int notifyid = 102;
			String id = null;
			if (noticeType == Notice.NoticeType.habit) {
				notifyid = 101;
				id = JsonUtil.getString("data", json);
				if (!StringUtils.isEmpty(id)) {
					UnreadMessageManager.insertMessage(
							noticeType.getValue(), id);

					intent = new Intent(context, DetailActivity.class);
					intent.putExtra("id", id);
				}

			} else if (noticeType == Notice.NoticeType.system) {
				
				id = JsonUtil.getString("data", json);
				if (!StringUtils.isEmpty(id)) {
					UnreadMessageManager.insertMessage(
							noticeType.getValue(), id);

					intent = new Intent(context, DetailActivity.class);
					intent.putExtra("id", id);
				}

			} else if (noticeType == Notice.NoticeType.addfriend) {
				
				// An addfriend notice first broadcasts ACTION_FRIEND_ADD with the sender's userid
				// under "id". It then handles its "data" field like a system notice.
				String userid = JsonUtil.getString("userid", json);
				if (!StringUtils.isEmpty(userid)) {
					Intent i = new Intent();
					i.setAction("com.cloud.habit.ACTION_FRIEND_ADD");
					i.putExtra("id", userid);
					Application.getContext().sendBroadcast(i);
				}
								
			    id = JsonUtil.getString("data", json);
				if (!StringUtils.isEmpty(id)) {
					// The unread record is stored under the system type value, not the addfriend
					// one.
					UnreadMessageManager.insertMessage(
							Notice.NoticeType.system.getValue(), id);

					intent = new Intent(context, DetailActivity.class);
					intent.putExtra("id", id);
				}


			} else if (noticeType == Notice.NoticeType.chat) {
				
				notifyid = 103;
				String chatid = JsonUtil.getString("userid", json);
				if (!StringUtils.isEmpty(chatid)) {
					String activityName = ActivityStack.getInstance()
							.getTopActivity().getClass().getName();
					// No unread record or chat intent is made when the top activity is already
					// ChatActivity and it is showing this same chat user.
					if ((!chatid.equals(Account.get().chatuserid) || !activityName
							.equals(ChatActivity.class.getName()))) {

						UnreadMessageManager.insertMessage(
								noticeType.getValue(), chatid);

						intent = new Intent(context, ChatActivity.class);
						// SINGLE_TOP reuses a ChatActivity that is already on top instead of
						// stacking a new one on it.
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("chatid", chatid);
					}
				}
			} else {
				// Unknown types post nothing.
				return;
			}

			String title = message.getTitle();
			String content = message.getContent();
			try {

				// The notify id also serves as the request code. With FLAG_UPDATE_CURRENT, a later
				// message of the same kind overwrites the extras of the existing pending intent.
				pendingIntent = PendingIntent.getActivity(context, notifyid,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification(
						R.drawable.app_icon, title, System.currentTimeMillis());
				// AUTO_CANCEL removes the notification when it is tapped. DEFAULT_ALL adds the
				// default sound, vibration and lights.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_ALL;

				notification.setLatestEventInfo(context, title, content,
						pendingIntent);

				((NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
						notifyid, notification);
			} catch (Exception e) {

				// A failure while building or posting the notification is only logged. The unread
				// record inserted above remains.
				e.printStackTrace();
				LogUtil.error(TAG, e);
			}
		} catch (JSONException e) {
			// Content that is not valid JSON is logged, and nothing is recorded or posted.
			e.printStackTrace();
			LogUtil.error(TAG, e);
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}

		// A non-zero code means unregistering failed.
		if (errorCode != 0) {
			ToastUtil.postToast("关闭推送失败，错误码：" + errorCode, Toast.LENGTH_LONG);
		}
	}
}
