/*
 * Holds the full detail of one order: its creation time, the car's name and number, the take and
 * return dots and the return time, then totals for mileage, time and their prices, the overall
 * price, a coupon and a list of insurance lines. Every value except that list is a string, so
 * nothing can be added up without parsing first. The insurance entries reuse BaoXianBean, each
 * pairing a name with a fee.
 */
package com.galladex.eman.models.orderrecord.beans;

import com.galladex.eman.models.returncar.beans.BaoXianBean;

import java.util.List;

public class OrderDetailBean {

    private String createOrderTime;
    private String carName;
    private String carNumber;
    /**
     * takedot and returndot are plain strings, unlike the structured dot beans such as
     * CurrentOrderBean.DotBean.
     */
    private String takedot;
    private String returnCarTime;
    private String returndot;
    private String allMile;
    private String alltime;
    private String allMilePrice;
    private String allTimePrice;
    /**
     * allPrice is a string here, while OrederCreateDetailBean holds it as a double, so code moving
     * values between the two must convert.
     */
    private String allPrice;
    private String coupon;
    /**
     * The getter returns the same list that was set, null when the field was never assigned.
     */
    private List<BaoXianBean> insurance;

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public void setCreateOrderTime(String createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getTakedot() {
        return takedot;
    }

    public void setTakedot(String takedot) {
        this.takedot = takedot;
    }

    public String getReturnCarTime() {
        return returnCarTime;
    }

    public void setReturnCarTime(String returnCarTime) {
        this.returnCarTime = returnCarTime;
    }

    public String getReturndot() {
        return returndot;
    }

    public void setReturndot(String returndot) {
        this.returndot = returndot;
    }

    public String getAllMile() {
        return allMile;
    }

    public void setAllMile(String allMile) {
        this.allMile = allMile;
    }

    public String getAlltime() {
        return alltime;
    }

    public void setAlltime(String alltime) {
        this.alltime = alltime;
    }

    public String getAllMilePrice() {
        return allMilePrice;
    }

    public void setAllMilePrice(String allMilePrice) {
        this.allMilePrice = allMilePrice;
    }

    public String getAllTimePrice() {
        return allTimePrice;
    }

    public void setAllTimePrice(String allTimePrice) {
        this.allTimePrice = allTimePrice;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public List<BaoXianBean> getInsurance() {
        return insurance;
    }

    public void setInsurance(List<BaoXianBean> insurance) {
        this.insurance = insurance;
    }
}
