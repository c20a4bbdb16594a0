// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): the custom layout hook.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom layout of the picker so the caller can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
