// Stand-in for the TTLock SDK's lock error (com.ttlock.bl.sdk.entity.LockError): the reason a lock
// operation of the TTLockClient stand-in failed.
package com.ttlock.bl.sdk.entity;

/** An error of a lock operation: a short message and a description for the user. */
public class LockError {
    private final String errorMsg;
    private final String description;

    public LockError(String errorMsg, String description) {
        this.errorMsg = errorMsg;
        this.description = description;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getDescription() {
        return description;
    }
}
