// Stand-in for the TTLock SDK's log callback (com.ttlock.bl.sdk.callback.GetOperationLogCallback).
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

/** Result of reading a lock's operation log (a JSON array string), on the main thread. */
public interface GetOperationLogCallback {
    void onGetLogSuccess(String log);

    void onFail(LockError error);
}
