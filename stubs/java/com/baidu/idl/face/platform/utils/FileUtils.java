// Stand-in for the Baidu face SDK's file helpers (com.baidu.idl.face.platform.utils.FileUtils).
package com.baidu.idl.face.platform.utils;

import java.io.File;

/** Size and cleanup of a directory tree. */
public class FileUtils {

    /** Total size in bytes of the files under dir. */
    public static long computeFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? computeFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /** Deletes everything under dir, keeping dir itself. */
    public static void cleanDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    cleanDir(file);
                }
                file.delete();
            }
        }
    }
}
