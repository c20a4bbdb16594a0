package com.alratix.lockclient.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: wraps the one Baidu LocationClient of the app (held by MyApplication). The client is
 * static because screens set its options through the static setLocationOption.
 */
public class LocationService {
    private static LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public static boolean setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
        return true;
    }

    /** Options for the home screens: the fix must carry the address (city and district). */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        return option;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
