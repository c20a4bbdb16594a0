/*
 * Stand-in for the jaydenxiao common library's LogUtils: debug logging to android.util.Log.
 */
package com.jaydenxiao.common.commonutils;

import android.util.Log;

/** Debug log under the tag "LogUtils". */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void logd(String message) {
        Log.d(TAG, message);
    }
}
