/*
 * Compresses one picture with Luban and reports the result through IOnCompressListener. luban sets
 * the skip threshold and a filter, then launches the request. Luban answers with onSuccess and the
 * output file, or with onError. onSuccess reads the whole file into a byte array and passes both
 * the bytes and the file to onCompressSuccess; a read failure goes to onCompressFailure instead.
 */
package com.alratix.lockclient.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses a picture with Luban (the same settings as the avatar upload) and hands back the
 * compressed file together with its bytes.
 */
public class ImageCompressUtils {

    /**
     * Each call returns a new instance; the class holds no state.
     */
    public static ImageCompressUtils create() {
        return new ImageCompressUtils();
    }

    /**
     * Files under 100 KB, empty paths and GIFs are passed through uncompressed.
     */
    public void luban(Context context, String path, final IOnCompressListener listener) {
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lower-casing lets the check catch ".GIF" as well as ".gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        byte[] bytes;
                        // try-with-resources closes the file whether the read succeeds or fails.
                        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                            // raf.length is the file size in bytes, so a 250000-byte result gives
                            // an array of that length, which readFully then fills completely or
                            // throws.
                            bytes = new byte[(int) raf.length()];
                            raf.readFully(bytes);
                        } catch (IOException e) {
                            listener.onCompressFailure(e);
                            // Returning here keeps onCompressSuccess from also being called after
                            // a failure.
                            return;
                        }
                        listener.onCompressSuccess(bytes, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onCompressFailure(e);
                    }
                }).launch();
    }
}
