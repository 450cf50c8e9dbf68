/*
 * Holds the figures of one poll of a running order: mileage, total time and total price, all
 * strings taken as given, with no parsing or checks.
 */
package com.galladex.eman.models.currentorder.beans;

public class PollingBean {

    private String mileage;
    private String alltime;
    private String allPrice;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getAlltime() {
        return alltime;
    }

    public void setAlltime(String alltime) {
        this.alltime = alltime;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }
}
