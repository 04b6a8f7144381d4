package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cloud.habit.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * Unread notices: for each Notice.NoticeType value the ids not yet seen, kept in the preferences.
 * Every change sends com.cloud.habit.ACTION_UNREAD_CHANGED on the app's broadcast bus.
 */
public final class UnreadMessageManager {
	private static SharedPreferences prefs() {
		return Application.getContext().getSharedPreferences("unread", Context.MODE_PRIVATE);
	}

	// a copy, since the stored set must not be changed in place
	private static Set<String> ids(int type) {
		return new HashSet<>(prefs().getStringSet("type" + type, new HashSet<String>()));
	}

	private static void save(int type, Set<String> ids) {
		prefs().edit().putStringSet("type" + type, ids).commit();
		Application.getInstance().sendLocalBroadcast(new Intent("com.cloud.habit.ACTION_UNREAD_CHANGED"));
	}

	public static void insertMessage(int type, String id) {
		Set<String> ids = ids(type);
		ids.add(id);
		save(type, ids);
	}

	public static void removeMessage(int type, String id) {
		Set<String> ids = ids(type);
		ids.remove(id);
		save(type, ids);
	}

	public static void removeMessagesByType(int type) {
		save(type, new HashSet<String>());
	}

	public static int getMessageCountByType(int type) {
		return ids(type).size();
	}
}
