// Stand-in for the Alibaba Cloud real-person verification SDK's listener
// (com.alibaba.security.realidentity.RPEventListener).
package com.alibaba.security.realidentity;

/** Receives the end of a verification on the main thread. */
public interface RPEventListener {
    void onFinish(RPResult auditResult, String code, String msg);
}
