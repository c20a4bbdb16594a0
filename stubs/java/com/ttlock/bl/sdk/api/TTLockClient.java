// Stand-in for the TTLock Bluetooth lock SDK client (com.ttlock.bl.sdk.api.TTLockClient): no Bluetooth
// lock is reachable here. The locks "in range" are read from the system property "ttlock.nearby"
// (name=MAC,name=MAC). Results are posted to the main thread.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans report the nearby locks every second; controlLock opens a nearby lock given non-empty lock
 * data; every control operation is recorded per lock MAC and returned by getOperationLog as JSON.
 */
public class TTLockClient {
    private static final TTLockClient INSTANCE = new TTLockClient();
    private static final int BATTERY = 80;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, JSONArray> records = new HashMap<>();
    private int lastUniqueId;
    private ScanLockCallback scanCallback;

    private final Runnable scanTick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (String name : nearby().keySet()) {
                scanCallback.onScanLockSuccess(new ExtendedBluetoothDevice(name, now));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static TTLockClient getDefault() {
        return INSTANCE;
    }

    /** Nothing to prepare: there is no Bluetooth service behind this stand-in. */
    public void prepareBTService(Context context) {
    }

    public void stopBTService() {
        stopScanLock();
    }

    /** The state of the platform Bluetooth adapter. */
    public boolean isBLEEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the system to turn Bluetooth on. */
    public void requestBleEnable(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void startScanLock(ScanLockCallback callback) {
        scanCallback = callback;
        handler.removeCallbacks(scanTick);
        handler.post(scanTick);
    }

    public void stopScanLock() {
        handler.removeCallbacks(scanTick);
        scanCallback = null;
    }

    public void controlLock(final int controlAction, String lockData, String lockMac,
                            final ControlLockCallback callback) {
        final LockError error;
        if (!nearby().containsValue(lockMac)) {
            error = new LockError("门锁不在附近", "未搜索到该门锁");
        } else if (lockData == null || lockData.isEmpty()) {
            error = new LockError("钥匙数据无效", "钥匙数据为空");
        } else {
            error = null;
        }
        JSONObject record = new JSONObject();
        record.put("time", System.currentTimeMillis());
        record.put("action", controlAction);
        record.put("result", error == null ? "SUC" : "FAIL");
        if (!records.containsKey(lockMac)) {
            records.put(lockMac, new JSONArray());
        }
        records.get(lockMac).add(record);
        final int uniqueId = ++lastUniqueId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onControlLockSuccess(controlAction, BATTERY, uniqueId);
                } else {
                    callback.onFail(error);
                }
            }
        });
    }

    /** The recorded operations of a nearby lock, as a JSON array of {time, action, result}. */
    public void getOperationLog(int logType, String lockData, final String lockMac,
                                final GetOperationLogCallback callback) {
        final boolean inRange = nearby().containsValue(lockMac);
        JSONArray lockRecords = records.get(lockMac);
        final String log = lockRecords == null ? "[]" : lockRecords.toJSONString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (inRange) {
                    callback.onGetLogSuccess(log);
                } else {
                    callback.onFail(new LockError("门锁不在附近", "未搜索到该门锁"));
                }
            }
        });
    }

    /** Lock name to MAC, from the system property "ttlock.nearby". */
    private static Map<String, String> nearby() {
        Map<String, String> locks = new LinkedHashMap<>();
        for (String entry : System.getProperty("ttlock.nearby", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                locks.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        return locks;
    }
}
