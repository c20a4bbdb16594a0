// Stand-in for the AppUpdate library (com.open.hule.library): UpdateManager, the update dialog
// and the download of the new version, on android.app.Dialog and HttpURLConnection.
package com.open.hule.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alratix.lockclient.R;
import com.open.hule.library.entity.AppUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the update's layout (R.layout.dialog_update: title, version, size, notes). "Update now"
 * downloads the file at the update's URL on a background thread into the app's external cache
 * dir as {@code update-<version>.apk}, showing the progress and then the result; after a failure
 * the button can be pressed again. "Later" closes the dialog; a forced update has no "later" and
 * cannot be closed.
 */
public class UpdateManager {

    public void startUpdate(Context context, AppUpdate update) {
        boolean force = update.getForceUpdate() != 0;
        View v = LayoutInflater.from(context).inflate(update.getUpdateResourceId(), new FrameLayout(context), false);
        ((TextView) v.findViewById(R.id.tv_update_title)).setText(update.getUpdateTitle());
        ((TextView) v.findViewById(R.id.tv_update_version)).setText("版本: " + update.getNewVersionCode());
        ((TextView) v.findViewById(R.id.tv_update_size)).setText("大小: " + update.getFileSize());
        ((TextView) v.findViewById(R.id.tv_update_content_title)).setText(update.getUpdateContentTitle());
        ((TextView) v.findViewById(R.id.tv_update_content)).setText(update.getUpdateInfo());
        ProgressBar bar = v.findViewById(R.id.pb_update);
        TextView progress = v.findViewById(R.id.tv_update_progress);
        Button later = v.findViewById(R.id.btn_update_later);
        Button now = v.findViewById(R.id.btn_update_now);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.setCancelable(!force);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(x -> dialog.dismiss());
        now.setOnClickListener(x -> {
            now.setEnabled(false);
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(0);
            progress.setVisibility(View.VISIBLE);
            progress.setText("正在下载 0%");
            download(context, update, bar, progress, now);
        });
        dialog.show();
    }

    private void download(Context context, AppUpdate update, ProgressBar bar, TextView progress, Button now) {
        Handler main = new Handler(Looper.getMainLooper());
        File target = new File(context.getExternalCacheDir(), "update-" + update.getNewVersionCode() + ".apk");
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(update.getNewVersionUrl()).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    long total = conn.getContentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            main.post(() -> {
                                bar.setProgress(percent);
                                progress.setText("正在下载 " + percent + "%");
                            });
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                main.post(() -> {
                    bar.setProgress(100);
                    progress.setText("下载完成: " + target.getAbsolutePath());
                });
            } catch (IOException e) {
                main.post(() -> {
                    progress.setText("下载失败,请重试");
                    now.setEnabled(true);
                });
            }
        }).start();
    }
}
