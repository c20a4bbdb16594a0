/*
 * Gson fills this from the park list reply: a code, an error text and the estates of one county.
 * Only the list has a getter, so callers read the estates and never the code or error. Inside each
 * estate, the area names and codes have setters but no getters, so they can be stored but not read
 * back through this class.
 */
package com.alratix.lockclient.bean;

import java.util.List;

/**
 * Reply holder for the housing estates (parks) of a county.
 */
public class EstateInfo {

    /**
     * Parsed by Gson but with no getter, so nothing outside this class reads them.
     */
    private int code;
    private String error;
    /**
     * Null when the reply has no detail key, since Gson leaves absent fields at their default.
     */
    private List<DetailEntity> detail;

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One estate: its id, name, address and area, all Strings, as in RoomsOwner.DetailEntity.
     */
    public static class DetailEntity {

        private String id;
        private String name;
        private String zipCode;
        private String address;
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String county;
        private String countyCode;
        /**
         * Coordinates arrive as Strings and are returned as sent; a caller that needs numbers must
         * parse them and handle null.
         */
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
