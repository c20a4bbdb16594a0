package com.alratix.lockclient.bean;

/**
 * Reply holder for an uploaded avatar; the entry may be null.
 */
public class HeadPhone {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * File id of the stored avatar.
     */
    public static class DetailEntity {

        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}
