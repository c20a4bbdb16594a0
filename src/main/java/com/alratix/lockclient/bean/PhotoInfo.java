package com.alratix.lockclient.bean;

/**
 * Reply holder for an uploaded picture; the entry may be null.
 */
public class PhotoInfo {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * The stored picture: file id, content type and size.
     */
    public static class DetailEntity {

        private String identity;
        private String identityType;
        private String identitySize;

        public String getIdentity() {
            return identity;
        }

        public String getIdentityType() {
            return identityType;
        }

        public String getIdentitySize() {
            return identitySize;
        }
    }
}
