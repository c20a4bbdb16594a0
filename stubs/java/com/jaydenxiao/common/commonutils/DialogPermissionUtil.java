/*
 * Stand-in for the jaydenxiao common library's DialogPermissionUtil: opens the system settings page
 * of this app so the user can grant a refused permission.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Permission helpers. */
public class DialogPermissionUtil {

    /** Opens the app's details page in the system settings. */
    public static void startSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
