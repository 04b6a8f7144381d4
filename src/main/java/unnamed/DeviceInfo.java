/*
 * Reads the device ID from the telephony service through the application context, and returns an
 * empty string when the ID is null or any exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cloud.habit.Application;

/**
 * 设备信息
 */
public final class DeviceInfo {
    /**
     * IMEI
     */
    public static String getIMEI() {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) Application.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            imei = (imei == null) ? "" : imei;
        } catch (Exception e) {
        }
        return imei;
    }
}
