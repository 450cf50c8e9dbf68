/*
 * Data for one map marker: its position as two doubles, plus a car count, id, name, address and
 * distance kept as text. It is Serializable, so it can be written with Java serialization.
 * MyBaiduMapUtils shows getCarcount() as the text on the marker icon it builds.
 */
package com.galladex.eman.models.usecar.bean;

import java.io.Serializable;

public class OverLayBean implements Serializable {

    private double latitude;
    private double longitude;
    private String carcount;
    private String dotId;
    private String name;
    private String address;
    /**
     * Stored as text as given; no unit or formatting is applied here.
     */
    private String distance;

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

    public String getCarcount() {
        return carcount;
    }

    public void setCarcount(String carcount) {
        this.carcount = carcount;
    }

    public String getDotId() {
        return dotId;
    }

    public void setDotId(String dotId) {
        this.dotId = dotId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
