// Stand-in for the DialogV3 library (com.kongzue.dialog): the common base of its dialogs.
package com.kongzue.dialog.util;

import android.app.Dialog;

/**
 * Holds the platform dialog behind each dialog type and closes it.
 */
public abstract class BaseDialog {

    /** Where the dialog sits; DEFAULT is the centre of the screen (the platform default). */
    public enum ALIGN {
        DEFAULT
    }

    protected Dialog dialog;

    public void doDismiss() {
        dialog.dismiss();
    }
}
