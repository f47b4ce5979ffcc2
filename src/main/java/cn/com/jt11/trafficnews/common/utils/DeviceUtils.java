/*
 * Reads device identifiers through TelephonyManager, and the screen size from the global Context's
 * display metrics. The identifier getters turn both a null value and a missing-permission
 * SecurityException into an empty string, so callers never get null. The screen getters need
 * ContextUtils.init to have run and use the global Context rather than the one passed in.
 */
package cn.com.jt11.trafficnews.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * 设备IMEI，未授权或取不到时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 用户IMSI，未授权或取不到时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Width in pixels for the current orientation, so it changes when the screen rotates.
     */
    public static int getScreenWidth() {
        return ContextUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ContextUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
