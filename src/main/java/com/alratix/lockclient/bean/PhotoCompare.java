package com.alratix.lockclient.bean;

/**
 * Reply holder for a face comparison.
 */
public class PhotoCompare {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * compareTime is "yyyy-MM-dd HH:mm:ss", the time of the comparison; the password may be set
     * for five minutes after it.
     */
    public static class DetailEntity {

        private String compareTime;

        public String getCompareTime() {
            return compareTime;
        }
    }
}
