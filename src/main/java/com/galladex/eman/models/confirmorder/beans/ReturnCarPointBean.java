/*
 * Describes a return point by dotid, name, address and position. It implements Serializable, and
 * all its fields are strings.
 */
package com.galladex.eman.models.confirmorder.beans;

import java.io.Serializable;

public class ReturnCarPointBean implements Serializable {

    private String dotid;
    private String name;
    private String address;
    /**
     * The position is one string, latlng, not two numbers; nothing here splits or parses it.
     */
    private String latlng;

    public String getDotid() {
        return dotid;
    }

    public void setDotid(String dotid) {
        this.dotid = dotid;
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

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }
}
