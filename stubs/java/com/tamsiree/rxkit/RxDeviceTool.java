// Stand-in for the RxTool library (com.tamsiree.rxkit): RxDeviceTool, device identifiers.
package com.tamsiree.rxkit;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device identifiers as the platform gives them. IMEI and IMSI need the phone-state permission
 * (and on Android 10+ a privileged app); without it they are an empty string instead of a
 * SecurityException.
 */
public class RxDeviceTool {

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }
}
