/*
 * Plain data holder for a room list: a response code, an error text and DetailEntity rows, each
 * carrying one room's address, region codes, park, building, lock flag, coordinates and identity
 * values. The outer class holds the list and status; each row is filled and read through its own
 * setters and getters. DetailEntity is Serializable but the outer class is not, so single rows can
 * go through Java serialization while the whole response cannot.
 */
package com.alratix.lockclient.bean;

import java.io.Serializable;
import java.util.List;

public class RoomsOwner {

    private int code;
    /**
     * Stays null until setDetail is called; getDetail hands back this same list object, so a
     * change made by one caller is seen by every other holder.
     */
    private List<DetailEntity> detail;
    private String error;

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
     * Implements Serializable with no serialVersionUID declared, so the JVM computes one from the
     * class shape; adding, removing or retyping a field changes that value, and rows serialized
     * under the old shape then fail to deserialize.
     */
    public static class DetailEntity implements Serializable {

        private String address;
        private String buildingName;
        private String city;
        private String cityCode;
        private String county;
        private String countyCode;
        /**
         * id is a String here, whereas RoomKey.DetailEntity keeps id and roomId as ints, so moving
         * a value between them needs an explicit conversion.
         */
        private String id;
        private String name;
        private String parkId;
        private String parkName;
        private String province;
        private String provinceCode;
        private String roomCode;
        private String unitName;

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        /**
         * Field declarations are split across the top, the middle and the end of the class; where
         * they are declared does not affect access, and each one starts as null.
         */
        private String zipCode;
        /**
         * hasLock is a String rather than a boolean, so this class imposes no fixed set of values,
         * and null means the setter was never called.
         */
        private String hasLock;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHasLock(String hasLock) {
            this.hasLock = hasLock;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Stores the coordinate as text with no range or numeric check; any parsing has to happen
         * outside this class.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        /**
         * identity, identityType and identitySize are three separate Strings; nothing in this
         * class keeps them consistent with one another.
         */
        public void setIdentitySize(String identitySize) {
            this.identitySize = identitySize;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getAddress() {
            return address;
        }

        public String getHasLock() {
            return hasLock;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getParkName() {
            return parkName;
        }

        public String getCity() {
            return city;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCounty() {
            return county;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getParkId() {
            return parkId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getNumber() {
            return number;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getIdentitySize() {
            return identitySize;
        }

        public String getProvince() {
            return province;
        }

        public String getIdentityType() {
            return identityType;
        }

        public String getIdentity() {
            return identity;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * latitude and longitude, declared here, are Strings and keep whatever text their setters
         * were given.
         */
        private String latitude;
        private String number;
        private String identitySize;
        private String identityType;
        private String longitude;
        private String identity;


    }
}
