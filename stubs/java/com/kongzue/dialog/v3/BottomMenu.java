// Stand-in for the DialogV3 library (com.kongzue.dialog): BottomMenu, a list of texts at the
// bottom of the screen, built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alratix.lockclient.R;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A menu of texts shown at the bottom of the screen. Picking an entry closes the menu and hands
 * its text and 0-based index to the listener; the cancel row only closes it. Each entry is the
 * item layout given to {@link #setItemLayout} (its TextView {@code R.id.text} gets the text), or a
 * plain TextView without one.
 */
public class BottomMenu extends BaseDialog {

    private final AppCompatActivity activity;
    private List<String> menuTexts = new ArrayList<>();
    private String title;
    private int itemLayout;
    private int customLayout;
    private OnBindView onBindView;
    private boolean showCancelButton = true;
    private OnMenuItemClickListener onMenuItemClickListener;

    private BottomMenu(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static BottomMenu build(AppCompatActivity activity) {
        return new BottomMenu(activity);
    }

    public BottomMenu setMenuTextList(String[] texts) {
        menuTexts = Arrays.asList(texts);
        return this;
    }

    public BottomMenu setMenuTextList(List<String> texts) {
        menuTexts = texts;
        return this;
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomMenu setItemLayout(int layoutRes) {
        itemLayout = layoutRes;
        return this;
    }

    /** Puts the given layout above the entries; onBind gets the inflated root. */
    public BottomMenu setCustomView(int layoutRes, OnBindView onBindView) {
        customLayout = layoutRes;
        this.onBindView = onBindView;
        return this;
    }

    public BottomMenu setShowCancelButton(boolean show) {
        showCancelButton = show;
        return this;
    }

    public BottomMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
        return this;
    }

    public BottomMenu show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);

        if (customLayout != 0) {
            View custom = inflater.inflate(customLayout, list, false);
            list.addView(custom);
            onBindView.onBind(this, custom);
        }
        if (title != null) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.GRAY);
            list.addView(titleView);
        }
        for (int i = 0; i < menuTexts.size(); i++) {
            final String text = menuTexts.get(i);
            final int index = i;
            View item;
            if (itemLayout != 0) {
                item = inflater.inflate(itemLayout, list, false);
                ((TextView) item.findViewById(R.id.text)).setText(text);
            } else {
                item = row(text);
            }
            item.setOnClickListener(v -> {
                doDismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(text, index);
                }
            });
            list.addView(item);
        }
        if (showCancelButton) {
            TextView cancel = row("取消");
            cancel.setOnClickListener(v -> doDismiss());
            list.addView(cancel);
        }

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return this;
    }

    /** A centred text row of the menu. */
    private TextView row(String text) {
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public interface OnBindView {
        void onBind(BottomMenu dialog, View v);
    }
}
