// Stand-in for the DialogV3 library (com.kongzue.dialog): CustomDialog, a dialog showing one of
// the app's layouts, built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Shows the given layout in a centred dialog. The caller wires the layout's views in
 * {@link OnBindView#onBind}, which gets the inflated root before the dialog appears, and closes
 * the dialog with {@link #doDismiss()}.
 */
public class CustomDialog extends BaseDialog {

    private final AppCompatActivity activity;
    private final int layoutRes;
    private final OnBindView onBindView;

    private CustomDialog(AppCompatActivity activity, int layoutRes, OnBindView onBindView) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.onBindView = onBindView;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutRes, OnBindView onBindView) {
        return new CustomDialog(activity, layoutRes, onBindView);
    }

    /** DEFAULT, the only align the app uses, keeps the dialog centred. */
    public CustomDialog setAlign(ALIGN align) {
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog show() {
        View v = LayoutInflater.from(activity).inflate(layoutRes, new FrameLayout(activity), false);
        dialog.setContentView(v);
        onBindView.onBind(this, v);
        dialog.show();
        return this;
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }
}
