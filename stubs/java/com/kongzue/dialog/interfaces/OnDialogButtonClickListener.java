// Stand-in for the DialogV3 library (com.kongzue.dialog): the button listener of MessageDialog.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Called on a dialog button; return true to keep the dialog open, false to close it.
 */
public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
