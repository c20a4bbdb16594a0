// Stand-in for the TTLock SDK's control callback (com.ttlock.bl.sdk.callback.ControlLockCallback),
// in its three-int form.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

/** Result of a lock command, on the main thread. */
public interface ControlLockCallback {
    void onControlLockSuccess(int lockAction, int battery, int uniqueId);

    void onFail(LockError error);
}
