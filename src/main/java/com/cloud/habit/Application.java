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
	private static Application instance;
	/** In-app broadcasts: the local calls below all go through this one bus. */
	private static LocalBroadcastManager localBroadcast;
	private static String crashMessage;
	private final Config config = new Config();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance and getContext return null only before onCreate has run.
		instance = this;
		// The bus is null until this line, so the local receiver and broadcast calls below need
		// onCreate to have run first.
		localBroadcast = LocalBroadcastManager.getInstance(this);
		// Called only for its side effect; the returned handler is not kept.
		CrashHandler.getInstance();
	}

	public static Application getInstance() {
		return instance;
	}

	public static Context getContext() {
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

	/** Build settings; debug follows the stored "isdebug" flag, as the screens read it. */
	public static final class Config {
		public boolean isDebug() {
			return PreferenceUtils.getBoolean("isdebug", false);
		}
	}
}
