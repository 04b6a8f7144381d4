/*
 * Handles JPush broadcasts and turns custom messages into local notifications. onReceive logs each
 * action and sends custom messages to handleMessage. handleMessage parses the extras JSON and
 * reads its numeric type. The habit, system and addfriend types each get a notification id and a
 * DetailActivity intent, and an unread message is recorded. addfriend also sends a local broadcast
 * carrying the user id. showNotification posts only when an intent was built, and on Android O and
 * later it creates a channel first. When a notification is opened, the push SDK is initialised and
 * the open is reported through DialogHelper.
 */
package com.cloud.habit.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.activity.message.DetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.JsonUtil;
import unnamed.LogUtil;
import unnamed.Notice;
import unnamed.PushSdkInitializer;
import unnamed.UnreadMessageManager;
import unnamed.ValidateUtils;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Empty extras stop here, so a message with no payload never produces a notification.
     */
    public final void handleMessage(Context context, String title, String message, String extras) {
        if(ValidateUtils.isEmpty((CharSequence) extras)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(extras);

            // The type field is read as a string and then parsed. A non-numeric value throws
            // NumberFormatException, which this JSONException catch does not handle, so it reaches
            // the catch in onReceive.
            Notice.NoticeType type = Notice.NoticeType.fromValue(Integer.parseInt(JsonUtil.getString("type", jsonObject)));
            int notifyId;
            Intent intent = null;

            if (type == Notice.NoticeType.habit) {
                // Habit messages use id 101 and the other two types share 102. A new notification
                // with the same id replaces the old one, so only the latest system or addfriend
                // notification stays visible.
                notifyId = 101;
                String habitId = JsonUtil.getString("data", jsonObject);
                // Without a data id nothing is recorded and intent stays null, so showNotification
                // posts nothing.
                if (!ValidateUtils.isEmpty((CharSequence) habitId)) {
                    UnreadMessageManager.insertMessage(type.getValue(), habitId);
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", habitId);
                }
            } else if(type == Notice.NoticeType.system) {
                notifyId = 102;
                String habitId = JsonUtil.getString("data", jsonObject);
                if (!ValidateUtils.isEmpty((CharSequence) habitId)) {
                    UnreadMessageManager.insertMessage(type.getValue(), habitId);
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", habitId);
                }
            } else if(type == Notice.NoticeType.addfriend) {
                // The friend broadcast is sent whenever userid is present, whether or not a
                // notification follows.
                String userId = JsonUtil.getString("userid", jsonObject);
                if (!ValidateUtils.isEmpty((CharSequence) userId)) {
                    Intent friendIntent = new Intent();
                    friendIntent.setAction("com.cloud.habit.ACTION_FRIEND_CHANGED");
                    friendIntent.putExtra("id", userId);
                    Application.getInstance().sendLocalBroadcast(friendIntent);
                }

                notifyId = 102;
                String habitId = JsonUtil.getString("data", jsonObject);
                if (!ValidateUtils.isEmpty((CharSequence) habitId)) {
                    // These are recorded under the system type rather than addfriend, so they
                    // count as system messages.
                    UnreadMessageManager.insertMessage(Notice.NoticeType.system.getValue(), habitId);
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", habitId);
                }
            }else {
                // Any other type, including one fromValue does not match, is dropped without a
                // notification.
                return ;
            }

            showNotification(context, notifyId, title, message, intent);
        }catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error("JPush", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Every branch below reads from bundle, so a null bundle ends in the catch at the
            // bottom.
            Bundle bundle = intent.getExtras();
            LogUtil.i("JPush", "[JPushReceiver] onReceive - " + intent.getAction());
            LogUtil.i("JPush", "extras: " + (bundle != null ? bundle.toString() : ""));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.i("JPush", "[JPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.i("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only custom messages reach handleMessage; notifications that JPush shows itself
                // are just logged.
                handleMessage(context, bundle.getString("cn.jpush.android.TITLE"), bundle.getString("cn.jpush.android.MESSAGE"), bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.i("JPush", "[JPushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.i("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.i("JPush", "[JPushReceiver] 用户点击打开了通知");
                String msgId = bundle.getString("cn.jpush.android.MSG_ID");

                // This runs for every opened notification before the report, even when msgId is
                // empty.
                PushSdkInitializer.init(context);

                // An empty msgId is only logged; the report below is still sent with it.
                if (TextUtils.isEmpty(msgId)) {
                    LogUtil.e("JPushInterface", "The msgId is not valid - " + msgId);
                }

                DialogHelper.reportAction(msgId, 1028, null, context);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.i("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else {
                LogUtil.i("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            LogUtil.error("JPush", e);
        }

    }

    /**
     * A null intent means handleMessage found no id to open, so nothing is posted.
     */
    public void showNotification(Context context, int id, String title, String message, Intent intent) {
        if(intent == null) {
            return;
        }

        try {
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = null;
            // Android O and later need a channel. Creating a channel with an id that already
            // exists does not add another one, so repeating this for each message keeps a single
            // channel.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The package name is the one channel id used for every notification.
                String channelId = context.getPackageName();
                NotificationChannel channel = new NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setShowBadge(true); //是否在应用图标右上角展示小红点

                //注册NotificationChannel
                nm.createNotificationChannel(channel);

                // The notification id is also the request code. With FLAG_UPDATE_CURRENT, a later
                // notification with the same id reuses this PendingIntent and replaces its extras.
                PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder = new Notification.Builder(context, channelId);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setSmallIcon(R.drawable.app_icon);
                builder.setContentIntent(contentIntent);
                builder.setWhen(System.currentTimeMillis());
                notification = builder.build();
                // DEFAULT_ALL turns on the default sound, vibration and lights, and AUTO_CANCEL
                // removes the notification once it is tapped.
                notification.defaults = Notification.DEFAULT_ALL;
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            }else {
                PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Below O the compat builder is used and no channel is needed.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setSmallIcon(R.drawable.app_icon);
                builder.setContentIntent(contentIntent);
                builder.setWhen(System.currentTimeMillis());
                notification = builder.build();
                notification.defaults = Notification.DEFAULT_ALL;
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            }

            nm.notify(id, notification);
        }catch (Exception e) {
            // Failures are logged here, so the caller never receives an exception.
            e.printStackTrace();
            LogUtil.error("JPush", e);
        }
    }
}
