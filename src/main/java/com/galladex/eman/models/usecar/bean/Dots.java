/*
 * Describes one point using strings only: a combined latlng text, a car count, an id, a name and
 * an address. Nothing here splits latlng or parses carcount into a number.
 */
package com.galladex.eman.models.usecar.bean;

public class Dots {

    private String latlng;
    /**
     * A String, so the count is stored as text, exactly as received.
     */
    private String carcount;
    private String dotId;
    private String name;
    private String address;

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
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
}
