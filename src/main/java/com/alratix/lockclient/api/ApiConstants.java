package com.alratix.lockclient.api;

import com.alratix.lockclient.R;
import com.alratix.lockclient.app.MyApplication;

/**
 * Backend addresses. The host is the string resource api_host (res/values/config.xml), a base URL
 * ending in "/".
 */
public class ApiConstants {

    /**
     * The base URL for the given host type. There is one backend, so every type gets api_host.
     */
    public static String getHost(int hostType) {
        return MyApplication.getAppContext().getString(R.string.api_host);
    }
}
