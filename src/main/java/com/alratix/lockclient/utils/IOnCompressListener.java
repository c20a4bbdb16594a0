package com.alratix.lockclient.utils;

import java.io.File;

/**
 * Result of ImageCompressUtils.luban: the compressed image as bytes and as a file, or the failure.
 */
public interface IOnCompressListener {

    void onCompressSuccess(byte[] byteArr, File file);

    void onCompressFailure(Throwable e);
}
