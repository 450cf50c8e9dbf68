// Stand-in for the Baidu location SDK (a device, not available here): one fix with its address.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    String city;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Known only indoors; this device reports none. */
    public String getBuildingName() {
        return null;
    }
}
