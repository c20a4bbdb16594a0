/*
 * Stand-in for the jaydenxiao common library's FileUtil: creates the file the camera writes a photo
 * into.
 */
package com.jaydenxiao.common.compressorutils;

import java.io.File;
import java.io.IOException;

/** File helpers. */
public class FileUtil {

    /** The file at path, created (with its missing parent directories) if it does not exist yet. */
    public static File createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
