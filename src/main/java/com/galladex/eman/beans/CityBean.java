/*
 * Holds a city's name and coordinates through plain accessors; lat and lon are doubles, so unset
 * ones read as 0.0.
 */
package com.galladex.eman.beans;

public class CityBean {

    private String name;
    private double lat;
    private double lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
