// Stand-in for the DialogV3 library (com.kongzue.dialog): the back-key listener of WaitDialog.
package com.kongzue.dialog.interfaces;

/**
 * Called when back is pressed while the wait dialog shows; return true to keep the dialog,
 * false to let back close it.
 */
public interface OnBackClickListener {
    boolean onBackClick();
}
