/*
 * Saves the account as JSON under "user_info" in the default shared preferences and reads it back
 * through PreferenceUtils. Reads fall back to a new empty Account.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.cloud.habit.Application;
import com.google.gson.Gson;

public final class UserInfoStore {

	/**
	 * Errors are printed and swallowed, so callers cannot tell whether the save succeeded.
	 */
	public static void saveUserInfo(Account user) {
		try {
		    Gson gson = new Gson();
		    String userInfo = gson.toJson(user, Account.class);

		    try {
		        PreferenceUtils.commit(PreferenceManager.getDefaultSharedPreferences(Application.getInstance())
		               .edit().putString("user_info", userInfo));
		    } catch (Exception e){
		        e.printStackTrace();
		    }
		} catch (Exception e){
		    e.printStackTrace();
		}
	}

    public static Account getUserInfo(){
        Account user = null;
        try {
            String sUserInfo = PreferenceUtils.getString("user_info");
            // A missing or unparsable value leaves user null, and an exception is printed.
            user = new Gson().fromJson(sUserInfo, Account.class);
        } catch(Exception e){
            e.printStackTrace();
        }

        // Never returns null; callers get an empty Account when nothing usable was stored.
        if(user == null){
            user = new Account();
        }
        return user;
    }
}
