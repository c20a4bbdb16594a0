// Stand-in for the DialogV3 library (com.kongzue.dialog): the BottomMenu item listener.
package com.kongzue.dialog.interfaces;

/**
 * Receives the picked menu entry: its text and its 0-based index in the list given to the menu.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
