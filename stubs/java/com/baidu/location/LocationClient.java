// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient): no positioning
// here. Each start() posts one fix read from the system property "location"
// (city,district,latitude,longitude; loc type 161); without it, a failed fix (loc type 167, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Delivers the fix to the registered listeners on the main thread. */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = readLocation();
                // A copy: listeners unregister themselves when they get a usable fix.
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation readLocation() {
        String value = System.getProperty("location");
        if (value == null) {
            return new BDLocation(BDLocation.TypeServerError, null, null, 0, 0);
        }
        String[] parts = value.split(",");
        boolean address = option.isNeedAddress;
        return new BDLocation(BDLocation.TypeNetWorkLocation, address ? parts[0] : null,
                address ? parts[1] : null,
                Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }
}
