/*
 * Holds three int fields about a user's order: an existence flag, the order type and the payment
 * status, each 0 until set. Plain getters and setters with no range checks.
 */
package com.galladex.eman.models.usecar.bean;

public class CheckUserOrderBean {

    private int isexist;
    private int orderType;
    private int payStatus;

    public int getIsexist() {
        return isexist;
    }

    public void setIsexist(int isexist) {
        this.isexist = isexist;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
