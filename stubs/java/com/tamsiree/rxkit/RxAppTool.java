// Stand-in for the RxTool library (com.tamsiree.rxkit): RxAppTool, facts about the installed app.
package com.tamsiree.rxkit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's own package information.
 */
public class RxAppTool {

    /** The versionName of the installed package, e.g. "1.2.0"; null if it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
