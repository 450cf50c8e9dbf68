/*
 * Holds an order's bill: its id, total price, mileage and time with their prices, the coupon
 * deduction and the insurance lines. Only allPrice and couponPrice are doubles; the other amounts
 * are strings.
 */
package com.galladex.eman.models.returncar.beans;

import java.util.List;

public class OrederCreateDetailBean {

    private String orderId;
    /**
     * As doubles, allPrice and couponPrice read 0.0 when unset, so a zero amount cannot be told
     * apart from a missing one.
     */
    private double allPrice;
    private String allMile;
    private String alltime;
    private String allMilePrice;
    private String allTimePrice;
    private double couponPrice;
    /**
     * Reuses BaoXianBean, so each line carries a name and a fee as strings.
     */
    private List<BaoXianBean> insurance;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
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

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public List<BaoXianBean> getInsurance() {
        return insurance;
    }

    public void setInsurance(List<BaoXianBean> insurance) {
        this.insurance = insurance;
    }
}
