package com.cloud.habit;

/**
 * The app under Robolectric (robolectric.properties): starts the replacement server and points
 * habit.server at it before any of the app's code reads the setting.
 */
public class TestApplication extends Application {
	@Override
	public void onCreate() {
		// Must run before super.onCreate, which may already read habit.server.
		TestServer.get();
		super.onCreate();
	}
}
