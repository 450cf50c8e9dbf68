/*
 * Holds balance figures: amount and couponCount as strings, deposit as a double. It implements
 * Serializable, and each field type is itself serializable, so the whole object can be written
 * through Java serialization.
 */
package com.galladex.eman.models.balance.beans;

import java.io.Serializable;

public class BalanceBean implements Serializable {

    private String amount;
    private String couponCount;
    private double deposit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }
}
