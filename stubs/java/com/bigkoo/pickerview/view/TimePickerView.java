// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): TimePickerView, a date
// and time picker in a bottom dialog, built on android.app.Dialog and NumberPickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.alratix.lockclient.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows the app's picker layout (wired by the builder's CustomListener) in a bottom dialog. Its
 * NumberPickers {@code year, month, day, hour, min} start at the preset date;
 * {@link #returnData()} hands their values to the OnTimeSelectListener, with the seconds of the
 * preset date (the picker has no seconds).
 */
public class TimePickerView {

    private final OnTimeSelectListener listener;
    private final View root;
    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker min;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        listener = builder.listener;
        root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, new FrameLayout(builder.context), false);
        year = root.findViewById(R.id.year);
        month = root.findViewById(R.id.month);
        day = root.findViewById(R.id.day);
        hour = root.findViewById(R.id.hour);
        min = root.findViewById(R.id.min);

        year.setMinValue(builder.startDate.get(Calendar.YEAR));
        year.setMaxValue(builder.endDate.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        day.setMaxValue(31);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        min.setMinValue(0);
        min.setMaxValue(59);

        NumberPicker[] wheels = {year, month, day, hour, min};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
        // The day wheel follows the length of the chosen month.
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> fitDays();
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);

        builder.customListener.customLayout(root);

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDate(builder.date);
    }

    /** Moves the wheels to the given date. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        min.setValue(date.get(Calendar.MINUTE));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        picked.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), min.getValue());
        picked.set(Calendar.DAY_OF_MONTH, day.getValue());
        listener.onTimeSelect(picked.getTime(), root);
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
