/*
 * Mutable holder that a key share form fills one field at a time; setters store values without
 * checks, and getters return them unchanged.
 */
package com.alratix.lockclient.bean;

/**
 * Local holder of a key share being filled in; never sent as JSON. canShare is 1 or 0.
 */
public class KeyRequest {

    private String keyType;
    private String role;
    /**
     * An int, not a boolean: it stays 0 until setCanShare is called, so a new request is not
     * shareable by default.
     */
    private int canShare;
    private String username;
    private String remark;
    /**
     * Both times stay null until set; no format, and no order between start and end, is enforced
     * here.
     */
    private String startTime;
    private String endTime;

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
