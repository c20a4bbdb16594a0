// Stand-in for the TTLock SDK's scanned lock (com.ttlock.bl.sdk.api.ExtendedBluetoothDevice): a lock
// named in the system property "ttlock.nearby", as reported by the TTLockClient stand-in.
package com.ttlock.bl.sdk.api;

/** A lock seen by a scan: its advertised name and when it was seen. */
public class ExtendedBluetoothDevice {
    private final String name;
    private final long date;

    ExtendedBluetoothDevice(String name, long date) {
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    /** Epoch milliseconds when the lock was seen. */
    public long getDate() {
        return date;
    }
}
