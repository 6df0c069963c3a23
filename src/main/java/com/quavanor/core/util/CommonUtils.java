/*
 * Static forwarders to DeviceUtils under another class name; isWifi and isWifiConnected run the
 * same check.
 */
package com.quavanor.core.util;

import android.content.Context;

public class CommonUtils {

    public static boolean isWifi(Context context) {
        return DeviceUtils.isWifiConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return DeviceUtils.isWifiConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }

    public static void showToast(Context context, String msg) {
        DeviceUtils.showToast(context, msg);
    }

    public static int dip2px(Context context, float dpValue) {
        return DeviceUtils.dip2px(context, dpValue);
    }
}
