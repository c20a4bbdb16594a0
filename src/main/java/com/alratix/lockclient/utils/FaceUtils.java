package com.alratix.lockclient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 人脸采集工具: setup for the face capture screen.
 */
public class FaceUtils {
    /** The face capture stand-in (stubs/java, com.baidu.idl.face.platform) needs no setup. */
    public static void initLib(Context context) {
    }

    /** Raises the window's screen brightness to full for the capture. */
    public static void setLight(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(params);
    }
}
