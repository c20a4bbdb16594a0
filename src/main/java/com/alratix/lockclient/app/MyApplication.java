package com.alratix.lockclient.app;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alratix.lockclient.utils.LocationService;
import com.jaydenxiao.common.baserx.RxManager;

/**
 * The application: keeps the application context for static use, holds the shared location
 * service and posts the bus event "BluetoothAdapter" (false when Bluetooth turns off, true when
 * it turns on).
 */
public class MyApplication extends Application {

    private static Context appContext;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        locationService = new LocationService(getApplicationContext());
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    new RxManager().post("BluetoothAdapter", false);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    new RxManager().post("BluetoothAdapter", true);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * The application context; null before onCreate.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
