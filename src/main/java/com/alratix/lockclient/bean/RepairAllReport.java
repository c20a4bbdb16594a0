/*
 * Gson target for the repair records reply; it has getters only and no setters, so instances come
 * only from parsing.
 */
package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the user's repair reports.
 */
public class RepairAllReport {

    /**
     * Parsed but without getters, so callers see only the list.
     */
    private int code;
    private String error;
    /**
     * Null if the reply carries no detail key.
     */
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One report. status is "UNDONE" while pending; times are "yyyy-MM-dd HH:mm:ss".
     */
    public static class DetailEntity {

        private String status;
        private String parkName;
        private String roomName;
        private String reportTypeMsg;
        private String reportTime;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String lastUpdateTime;

        public String getStatus() {
            return status;
        }

        public String getParkName() {
            return parkName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getReportTypeMsg() {
            return reportTypeMsg;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
