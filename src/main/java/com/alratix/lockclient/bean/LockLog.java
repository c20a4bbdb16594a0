package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for one page of a room's lock log.
 */
public class LockLog {

    private int code;
    private String error;
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One lock record: time "yyyy-MM-dd HH:mm:ss", record type code (see TTLockUtil.getRecordType)
     * and the user who operated the lock.
     */
    public static class DetailEntity {

        private String operatorTime;
        private int recordType;
        private String username;

        public String getOperatorTime() {
            return operatorTime;
        }

        public int getRecordType() {
            return recordType;
        }

        public String getUsername() {
            return username;
        }
    }
}
