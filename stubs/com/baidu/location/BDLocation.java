/*
 * Stand-in for the vendor location SDK (com.baidu.location), which no registry serves: one fix
 * with its reverse-geocoded address, as LocationClient makes it.
 */
package com.baidu.location;

public class BDLocation {
    /** Fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String district;
    String street;
    String addrStr;

    public int getLocType() {
        return this.locType;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return this.radius;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getStreet() {
        return this.street;
    }

    /** The whole address line, or null when no address was asked for or found. */
    public String getAddrStr() {
        return this.addrStr;
    }
}
