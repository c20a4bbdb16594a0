// Stand-in for the TTLock SDK's scan callback (com.ttlock.bl.sdk.callback.ScanLockCallback).
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.entity.LockError;

/** Receives each lock seen while scanning, on the main thread. */
public interface ScanLockCallback {
    void onScanLockSuccess(ExtendedBluetoothDevice device);

    void onFail(LockError error);
}
