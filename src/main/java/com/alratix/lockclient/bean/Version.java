package com.alratix.lockclient.bean;

/**
 * Reply holder for the latest app version: a numeric code, an error text and the version, which
 * may be null.
 */
public class Version {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * name is "v" plus the version name, size the file size in bytes, detail the release notes,
     * isForce 1 for a forced update.
     */
    public static class DetailEntity {

        private String name;
        private int size;
        private String url;
        private String detail;
        private int isForce;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getDetail() {
            return detail;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
