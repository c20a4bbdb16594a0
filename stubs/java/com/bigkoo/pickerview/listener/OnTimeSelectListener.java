// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): the result listener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked time from {@code TimePickerView.returnData()}; v is the picker's layout.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
