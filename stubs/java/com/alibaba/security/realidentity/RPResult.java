// Stand-in for the Alibaba Cloud real-person verification SDK's result (com.alibaba.security.realidentity.RPResult).
package com.alibaba.security.realidentity;

/** Outcome of a verification. */
public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
