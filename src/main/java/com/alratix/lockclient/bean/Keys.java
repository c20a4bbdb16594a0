package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the user's room keys. An entry also travels as fastjson JSON (the "info" extra,
 * preferences "delay_Romm"), so it has setters.
 */
public class Keys {

    private int code;
    private String error;
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One key. roomId through endTime have the same names and types as in KeysAll.DetailEntity.Entity,
     * which reads the same JSON back. keyType is "LONG" or "SHORT", times "yyyy-MM-dd HH:mm:ss";
     * canSend is 1 when the holder may share and manage keys; name and phone are the sender's.
     */
    public static class DetailEntity {

        private int roomId;
        private String blueName;
        private String parkName;
        private String buildingName;
        private String unitName;
        private String number;
        private String keyType;
        private String startTime;
        private String endTime;
        private String city;
        private String county;
        private int canSend;
        private String name;
        private String phone;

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public int getCanSend() {
            return canSend;
        }

        public void setCanSend(int canSend) {
            this.canSend = canSend;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
