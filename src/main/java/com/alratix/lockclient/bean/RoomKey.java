/*
 * Plain data holder for a key listing: a numeric code, an error text and a list of DetailEntity
 * rows, each describing one key on a room. Values come in only through the setters and go out
 * through the getters. Nothing here checks or converts them, so times stay as the Strings received
 * and canSend stays an int flag.
 */
package com.alratix.lockclient.bean;

import java.util.List;

public class RoomKey {

    private int code;
    private String error;
    /**
     * Null until setDetail runs; getDetail returns this same list reference, so every caller
     * holding it sees the same list and any change made to it.
     */
    private List<DetailEntity> detail;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    public String getError() {
        return error;
    }

    /**
     * Describes one key. Being static, it can be created without a RoomKey instance. startTime,
     * endTime and sendTime are raw Strings with no format or ordering check.
     */
    public static class DetailEntity {

        private int canSend;
        private String endTime;
        private int id;
        private String keyType;
        private int roomId;
        private String sendTime;
        private String remark;
        private String startTime;
        private String userName;
        private String tagFlag;

        public void setTagFlag(String tagFlag) {
            this.tagFlag = tagFlag;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setCanSend(int canSend) {
            this.canSend = canSend;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getTagFlag() {
            return tagFlag;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getId() {
            return id;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getKeyType() {
            return keyType;
        }

        public int getCanSend() {
            return canSend;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Declared after its accessors; a Java field is visible throughout its class, so this
         * placement has no effect on behaviour.
         */
        private String photo;

    }

}
