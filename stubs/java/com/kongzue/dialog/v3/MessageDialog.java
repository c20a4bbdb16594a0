// Stand-in for the DialogV3 library (com.kongzue.dialog): MessageDialog, a title, a message and
// one or two buttons, built on android.app.AlertDialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Shown at once by {@link #show}. A button runs its listener, then closes the dialog unless the
 * listener returned true; without a listener it just closes it. Back also closes it.
 */
public class MessageDialog extends BaseDialog {

    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog() {
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText) {
        return show(activity, title, message, okText, null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText,
                                     String cancelText) {
        MessageDialog md = new MessageDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        AlertDialog alert = builder.create();
        md.dialog = alert;
        alert.show();
        // Set after show so the buttons do not close the dialog by themselves.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (md.onOkButtonClickListener == null || !md.onOkButtonClickListener.onClick(md, v)) {
                md.doDismiss();
            }
        });
        if (cancelText != null) {
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (md.onCancelButtonClickListener == null || !md.onCancelButtonClickListener.onClick(md, v)) {
                    md.doDismiss();
                }
            });
        }
        return md;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss());
        return this;
    }
}
