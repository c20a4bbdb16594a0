// Stand-in for the RxTool library (com.tamsiree.rxkit): RxToast, short platform Toasts.
package com.tamsiree.rxkit.view;

import android.widget.Toast;

import com.alratix.lockclient.app.MyApplication;

/**
 * Shows a message as a Toast on the application context (the app never hands one in). Server
 * messages may be null; they show as an empty toast. Call on the main thread.
 */
public class RxToast {

    public static void error(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void success(String text) {
        show(text);
    }

    private static void show(String text) {
        Toast.makeText(MyApplication.getAppContext(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
