/*
 * Builds two custom AndroidX alert dialogs: a two-button confirmation dialog that reports which
 * button was pressed, and a list dialog that reports the tapped string. Both create and show the
 * dialog first, then replace its window content with an inflated layout, clear the window
 * background and size it in pixels. Each click hands the choice to the caller's listener and then
 * dismisses the dialog, so callers only react to the callback and never close it themselves.
 */
package com.alratix.lockclient.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.AreaInfo;

import java.util.List;

public class AlertDialogUtils {
    private static AreaInfo.DetailEntity entity;

    public static void showTreatyAlertDialog(Context context, final OnClickListener listener) {
        // 创建alertDialog，并显示
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would otherwise cover the custom view.
        dialog.show();
        // 获取(alert_dialog_addbook.xml)的view
        View v = LayoutInflater.from(context).inflate(R.layout.alert_dialog_addbook, null);
        // 初始化控件
        Button but_no_sure = v.findViewById(R.id.but_no_sure_alert_dialog_addbook);
        Button but_sure = v.findViewById(R.id.but_sure_alert_dialog_addbook);
        // 按钮监听器
        but_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener runs before dismiss, so it fires while the dialog is still on
                // screen; a null listener makes the click throw NullPointerException.
                listener.onButClick();
                dialog.dismiss();
            }
        });
        // 按钮监听器
        but_no_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onButNoClick();
                dialog.dismiss();
            }
        });
        // A transparent window background lets only the inflated layout's own background show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes are raw pixels, so the dialog takes the same 800 by 850 pixels on every screen
        // density.
        dialog.getWindow().setLayout(800, 850);
        dialog.getWindow().setContentView(v);
    }

    /**
     * Shows the mList strings as rows; tapping a row passes that row's string to listener and
     * closes the dialog, with the same show-then-set-content order as above.
     */
    public static void showSelectAlertDialog(Context context,
        final List<String> mList,
        final OnItemClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // 获取(alert_dialog_select_key.xml)的view
        View v = LayoutInflater.from(context).inflate(R.layout.alert_dialog_select_key, null);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads mList directly at bind time, so the list must not change while the
        // dialog is open unless the adapter is notified; every row holder gets the dialog so a tap
        // can close it.
        recyclerView.setAdapter(
            new RecyclerView.Adapter<Innerholder>() {
                @Override public Innerholder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new Innerholder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_adapter_item, parent, false), dialog);
                }

                @Override public void onBindViewHolder(Innerholder holder, int position) {
                    holder.setData(mList.get(position), listener);
                }

                @Override public int getItemCount() {
                    return mList.size();
                }
            }
        );
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        param.width = 800;
        // Only lists longer than six rows get a fixed 1000-pixel height, so seven items give an
        // 800 by 1000 window; with six or fewer, param.height keeps whatever the window attributes
        // already held.
        if (mList.size() > 6) {
            param.height = 1000;
        }
        dialog.getWindow().setLayout(param.width, param.height);
        dialog.getWindow().setContentView(v);
    }

    /**
     * Row holder that keeps the owning dialog so a row tap can both report its text and close the
     * dialog.
     */
    private static class Innerholder extends RecyclerView.ViewHolder {
        private final AlertDialog mDialog;

        public Innerholder(View itemView, AlertDialog mDialog) {
            super(itemView);
            this.mDialog = mDialog;
            tv = itemView.findViewById(R.id.search_adapter_item_text);
            ll = itemView.findViewById(R.id.search_adapter_item_ll);
        }

        private final TextView tv;
        private final LinearLayout ll;

        public void setData(final String s, final OnItemClickListener listener) {
            tv.setText(s);
            // The click listener is replaced on each bind, so a recycled row always reports the
            // string it currently shows.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    listener.onItemClick(s);
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Callback for the confirmation dialog: onButClick for the sure button, onButNoClick for the
     * other; the dialog is dismissed right after either call.
     */
    public interface OnClickListener {
        void onButClick();

        void onButNoClick();
    }

    /**
     * Receives the exact string from the list that the user tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(String content);
    }
}
