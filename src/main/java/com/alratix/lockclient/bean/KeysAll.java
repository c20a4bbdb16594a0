package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for all the user's rooms, split into keys held as tenant (CUSTOM) and rooms owned
 * as landlord (HOUSE). An entry also travels as fastjson JSON (preferences "delay_Romm"), so it
 * has setters.
 */
public class KeysAll {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * The two lists; the server sends both, empty when there is nothing.
     */
    public static class DetailEntity {

        private List<Entity> CUSTOM;
        private List<Entity> HOUSE;

        public List<Entity> getCUSTOM() {
            return CUSTOM;
        }

        public List<Entity> getHOUSE() {
            return HOUSE;
        }

        /**
         * One room; the fields have the same names and types as in Keys.DetailEntity.
         */
        public static class Entity {

            private int roomId;
            private String blueName;
            private String parkName;
            private String buildingName;
            private String unitName;
            private String number;
            private String keyType;
            private String startTime;
            private String endTime;

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public String getBlueName() {
                return blueName;
            }

            public void setBlueName(String blueName) {
                this.blueName = blueName;
            }

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getKeyType() {
                return keyType;
            }

            public void setKeyType(String keyType) {
                this.keyType = keyType;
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
    }
}
