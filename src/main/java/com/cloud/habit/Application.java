package com.cloud.habit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.CrashHandler;
import unnamed.PreferenceUtils;

/**
 * The app's process-wide context and its in-app broadcast bus; installs the crash handler at start.
 */
public class Application extends android.app.Application {
	public static Application instance;
	public static Context context;
	/** In-app broadcasts: the local and the app calls below all go through this one bus. */
	public static LocalBroadcastManager localBroadcast;
	public static LocalBroadcastManager broadcastManager;
	private static String crashMessage;
	private final Config config = new Config();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
		localBroadcast = LocalBroadcastManager.getInstance(this);
		broadcastManager = localBroadcast;
		CrashHandler.getInstance();
	}

	public static Application getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Context z() {
		return instance;
	}

	public static String getCrashMessage() {
		return crashMessage;
	}

	public Config getConfig() {
		return config;
	}

	public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		localBroadcast.registerReceiver(receiver, filter);
	}

	public void unregisterLocalReceiver(BroadcastReceiver receiver) {
		localBroadcast.unregisterReceiver(receiver);
	}

	public void sendLocalBroadcast(Intent intent) {
		localBroadcast.sendBroadcast(intent);
	}

	public void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		registerLocalReceiver(receiver, filter);
	}

	public void unregisterAppReceiver(BroadcastReceiver receiver) {
		unregisterLocalReceiver(receiver);
	}

	public void sendAppBroadcast(Intent intent) {
		sendLocalBroadcast(intent);
	}

	/** Build settings; debug follows the stored "isdebug" flag, as the screens read it. */
	public static final class Config {
		public boolean isDebug() {
			return PreferenceUtils.getBoolean("isdebug", false);
		}
	}
}
