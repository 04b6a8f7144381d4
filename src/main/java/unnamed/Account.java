/*
 * Holds the signed-in user as a lazily loaded singleton and keeps it persisted: get() loads it
 * once from UserInfoStore, and each login, logout or profile update changes fields and then saves
 * the whole object back. The user counts as logged in whenever type is non-zero, and type is set
 * from one of the LOGIN_TYPE constants. Push registration follows the account. Login and logout
 * both run closePush, and the OpenPushCallback it may create can call openPush again. openPush
 * registers under the user id when logged in and under the device IMEI otherwise.
 */
package unnamed;

import cn.sharesdk.framework.PlatformDb;

import com.cloud.habit.Application;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class Account extends UserInfo
{

    public static final int LOGIN_TYPE_ANONYMOUS = 0;
    public static final int LOGIN_TYPE_QQ = 3;
    public static final int LOGIN_TYPE_SINA = 2;
    public static final int LOGIN_TYPE_WECHAT = 1;
    /**
     * Zero-length array used only as the monitor that guards lazy creation of mInstance in get().
     */
    private static final byte mLock[];
    private static Account mInstance = null;
    private static final long serialVersionUID = -7255486381224629144L;
    public String accesstoken;
    public String chatuserid;
    public String openid;
    public int type;

    static 
    {
        mLock = new byte[0];
    }

    /**
     * Returns the shared instance, loading it from UserInfoStore on the first call; the lock makes
     * concurrent first callers share one loaded object. If the store returns null, mInstance stays
     * null and the next call tries the load again.
     */
    public static final Account get()
    {
        synchronized(mLock)
        {
            if(mInstance == null)
                mInstance = UserInfoStore.getUserInfo();
            return mInstance;
        }
    }

    @Override
    public void clear()
    {
        super.clear();
        // Zero is LOGIN_TYPE_ANONYMOUS, so isLogin() reports false after clear().
        type = 0;
        openid = "";
        accesstoken = "";
    }

    public void closePush()
    {
        closePush(false, null);
    }

    /**
     * Registers under the "*" account and then unregisters, both with the same callback. When no
     * callback is given, an OpenPushCallback built with reopen decides whether openPush runs again
     * from its result callbacks.
     */
    public void closePush(boolean reopen, XGIOperateCallback xgioperatecallback)
    {
        if(xgioperatecallback == null)
            xgioperatecallback = new OpenPushCallback(this, reopen);
        XGPushManager.registerPush(Application.getContext(), "*", xgioperatecallback);
        XGPushManager.unregisterPush(Application.getContext(), xgioperatecallback);
    }

    public boolean isLogin()
    {
        boolean flag;
        if(type != 0)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public void login(int loginType, PlatformDb platformdb, UserInfo userinfo)
    {
        if(userinfo != null)
            userinfo.copyTo(this);
        // Profile fields are copied first, then type and the platform credentials are set, then
        // the account is persisted; closePush(true, null) drops the push binding and, through
        // OpenPushCallback, opens it again for the new identity.
        type = loginType;
        if(platformdb != null)
        {
            openid = platformdb.getUserId();
            accesstoken = platformdb.getToken();
        }
        UserInfoStore.saveUserInfo(this);
        closePush(true, null);
    }

    public void logout()
    {
        // Clearing first means the saved copy and the closed push binding both reflect the
        // anonymous state; afterwards each of the five share platforms drops its stored account.
        clear();
        UserInfoStore.saveUserInfo(this);
        closePush();
        ShareManager sharemanager = ShareManager.getInstance();
        sharemanager.getQQPlatform().removeAccount(true);
        sharemanager.getWeiboPlatform().removeAccount(true);
        sharemanager.getWechatPlatform().removeAccount(true);
        sharemanager.getWechatMomentsPlatform().removeAccount(true);
        sharemanager.getQZonePlatform().removeAccount(true);
    }

    public void openPush()
    {
        openPush(true, null);
    }

    /**
     * When checkSetting is true, the "open_push" preference (default true) can stop registration;
     * passing false skips that check. Logged-in users register as "android_" plus id, while others
     * register as "android" plus the IMEI with no underscore.
     */
    public void openPush(boolean checkSetting, XGIOperateCallback xgioperatecallback)
    {
        boolean enabled;
        if(checkSetting)
            enabled = PreferenceUtils.getBoolean("open_push", true);
        else
            enabled = true;
        if(!enabled)
            return;
        if(xgioperatecallback == null)
            xgioperatecallback = new NoopPushCallback(this);
        if(isLogin())
        {
            XGPushManager.registerPush(Application.getContext(), "android_" + id, xgioperatecallback);
        } else
        {
            XGPushManager.registerPush(Application.getContext(), "android" + DeviceInfo.getIMEI(), xgioperatecallback);
        }
    }

    /**
     * Each update method changes fields in memory and then saves the whole account, so there is no
     * separate flush step.
     */
    public void updateGender(int newGender)
    {
        gender = newGender;
        UserInfoStore.saveUserInfo(this);
    }

    public void updateScore(int newScore)
    {
        score = newScore;
        UserInfoStore.saveUserInfo(this);
    }

    public void updateHeader(String newHeader)
    {
        header = newHeader;
        UserInfoStore.saveUserInfo(this);
    }

    /**
     * A null userinfo still triggers a save of the current state.
     */
    public void updateInfo(UserInfo userinfo)
    {
        if(userinfo != null)
            userinfo.updateTo(this);
        UserInfoStore.saveUserInfo(this);
    }

    public void updateInfo(String newNick, int newGender, String newHeader)
    {
        nick = newNick;
        gender = newGender;
        header = newHeader;
        UserInfoStore.saveUserInfo(this);
    }

    public void updateNick(String newNick)
    {
        nick = newNick;
        UserInfoStore.saveUserInfo(this);
    }
}
