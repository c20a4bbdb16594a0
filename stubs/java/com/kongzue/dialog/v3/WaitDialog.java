// Stand-in for the DialogV3 library (com.kongzue.dialog): WaitDialog, a spinner with a message,
// built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * One wait dialog at a time: {@link #show} opens it (closing an earlier one) and the static
 * {@link #dismiss()} closes it. A touch outside does not close it; back runs the back listener
 * and closes it unless the listener returned true.
 */
public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    private OnBackClickListener onBackClickListener;

    private WaitDialog() {
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        final WaitDialog wd = new WaitDialog();
        wd.dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                if (wd.onBackClickListener == null || !wd.onBackClickListener.onBackClick()) {
                    super.onBackPressed();
                }
            }
        };
        wd.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wd.dialog.setCanceledOnTouchOutside(false);

        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        wd.dialog.setContentView(box);
        wd.dialog.show();
        current = wd;
        return wd;
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }

    /** Closes the wait dialog if one shows. */
    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }
}
