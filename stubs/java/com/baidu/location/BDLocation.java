// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation), as built by the
// LocationClient stand-in from the system property "location" (city,district,latitude,longitude).
package com.baidu.location;

/** One location fix: its result type, address and coordinates. */
public class BDLocation {
    /** Network location result. */
    public static final int TypeNetWorkLocation = 161;
    /** Offline location failed (network error). */
    public static final int TypeOffLineLocationFail = 67;
    /** No usable location basis. */
    public static final int TypeCriteriaException = 62;
    /** Location failed. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final String district;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, String district, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
