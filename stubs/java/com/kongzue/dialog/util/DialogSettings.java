// Stand-in for the DialogV3 library (com.kongzue.dialog): its global settings.
package com.kongzue.dialog.util;

/**
 * Global look of the dialogs. The app sets {@link #style} before building a dialog; the
 * stand-in dialogs use the plain platform look for every style.
 */
public class DialogSettings {

    public enum STYLE {
        STYLE_IOS, STYLE_MIUI
    }

    public static STYLE style = STYLE.STYLE_IOS;
}
