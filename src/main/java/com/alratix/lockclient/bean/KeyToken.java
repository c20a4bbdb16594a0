package com.alratix.lockclient.bean;

/**
 * Reply holder for the data that opens a room's lock. The entry is also kept as fastjson JSON in
 * preferences "lock_key", so it has setters.
 */
public class KeyToken {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * The lock's data and Bluetooth MAC, and the room id.
     */
    public static class DetailEntity {

        private String lockData;
        private String blueMac;
        private int roomId;

        public String getLockData() {
            return lockData;
        }

        public void setLockData(String lockData) {
            this.lockData = lockData;
        }

        public String getBlueMac() {
            return blueMac;
        }

        public void setBlueMac(String blueMac) {
            this.blueMac = blueMac;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}
