// Stand-in for the DialogV3 library (com.kongzue.dialog): the dismiss listener of MessageDialog.
package com.kongzue.dialog.interfaces;

/**
 * Called once the dialog has closed, whatever closed it.
 */
public interface OnDismissListener {
    void onDismiss();
}
