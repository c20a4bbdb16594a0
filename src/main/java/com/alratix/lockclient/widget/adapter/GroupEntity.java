package com.alratix.lockclient.widget.adapter;

import com.alratix.lockclient.bean.LockLog;

import java.util.ArrayList;

/**
 * One month of the lock log: the month ("yyyy-MM") as header and its records as children.
 */
public class GroupEntity {

    private String header;
    private ArrayList<LockLog.DetailEntity> children = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /** Never null on a new group, so records can be added straight away. */
    public ArrayList<LockLog.DetailEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<LockLog.DetailEntity> children) {
        this.children = children;
    }
}
