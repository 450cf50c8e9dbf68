/*
 * Holds one row of the order history: order id, state, pay status, plate, name, begin time and
 * address, all strings.
 */
package com.galladex.eman.models.orderrecord.beans;

public class OrderRecordBean {

    private String orderId;
    /**
     * state and payStatus are strings, so checks on them compare text, and both read null when
     * unset.
     */
    private String state;
    private String payStatus;
    /**
     * The snake_case names vehicle_plate_id and begin_time carry into their accessors,
     * getVehicle_plate_id and getBegin_time, so renaming a field renames its accessor pair.
     */
    private String vehicle_plate_id;
    private String name;
    private String begin_time;
    private String address;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getVehicle_plate_id() {
        return vehicle_plate_id;
    }

    public void setVehicle_plate_id(String vehicle_plate_id) {
        this.vehicle_plate_id = vehicle_plate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
