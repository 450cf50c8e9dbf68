/*
 * Holds one coupon: its id, price, end of validity, a dateTime and an isUsed code. It implements
 * Serializable; price is a double, while the times and isUsed stay strings.
 */
package com.galladex.eman.models.coupon.beans;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private String couponId;
    /**
     * CouponAdapter shows this cast to an int, so any fraction is dropped from the label.
     */
    private double price;
    private String endValidityTime;
    private String dateTime;
    /**
     * CouponAdapter treats "2" here as expired and every other value as active.
     */
    private String isUsed;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndValidityTime() {
        return endValidityTime;
    }

    public void setEndValidityTime(String endValidityTime) {
        this.endValidityTime = endValidityTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }
}
