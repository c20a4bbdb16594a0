package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the repair types a room can be reported for.
 */
public class RepairType {

    private int code;
    private String error;
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One repair type: class and type codes, and the label shown in the menu.
     */
    public static class DetailEntity {

        private String clazz;
        private String type;
        private String msg;

        public String getClazz() {
            return clazz;
        }

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }
    }
}
