package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the provinces, cities or counties under a parent area.
 */
public class AreaInfo {

    private int code;
    private String error;
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One area: its code (the parent id of the next level) and name.
     */
    public static class DetailEntity {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
