/*
 * Describes the current order: an isexist flag, the order id, elapsed time, the car and a dot. It
 * reuses TakeCarBean.CarBean for the car and nests its own DotBean for the dot's id, name, address
 * and coordinates. Both classes implement Serializable, so the order can be serialized whole as
 * long as CarBean is serializable too.
 */
package com.galladex.eman.models.currentorder.beans;

import com.galladex.eman.models.takecar.beans.TakeCarBean;

import java.io.Serializable;

public class CurrentOrderBean implements Serializable {

    /**
     * isexist is an int, so a missing value reads as 0.
     */
    private int isexist;
    private String orderId;
    private String alltime;
    /**
     * Serializing this bean also writes the car, so a non-null CarBean that is not serializable
     * makes writeObject throw NotSerializableException.
     */
    private TakeCarBean.CarBean car;
    private DotBean dot;

    public int getIsexist() {
        return isexist;
    }

    public void setIsexist(int isexist) {
        this.isexist = isexist;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAlltime() {
        return alltime;
    }

    public void setAlltime(String alltime) {
        this.alltime = alltime;
    }

    public TakeCarBean.CarBean getCar() {
        return car;
    }

    public void setCar(TakeCarBean.CarBean car) {
        this.car = car;
    }

    public DotBean getDot() {
        return dot;
    }

    public void setDot(DotBean dot) {
        this.dot = dot;
    }

    /**
     * Static nested and Serializable on its own, so it is written along with the order without
     * needing an outer instance.
     */
    public static class DotBean implements Serializable {

        private String dotId;
        private String name;
        private String address;
        /**
         * Coordinates are doubles; an unset pair reads as 0.0, 0.0, a real position, so a missing
         * value cannot be told apart by its value.
         */
        private double lat;
        private double lng;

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

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
