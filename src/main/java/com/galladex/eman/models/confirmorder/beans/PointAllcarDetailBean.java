/*
 * Groups the cars at a point with one ReturnDotBean that gives a return point's id, name and
 * address.
 */
package com.galladex.eman.models.confirmorder.beans;

import java.util.List;

public class PointAllcarDetailBean {

    /**
     * Each entry reuses CarDetailBean; the getter returns the same list that was set, null until
     * assigned.
     */
    private List<CarDetailBean> cars;
    private ReturnDotBean returnDot;

    public List<CarDetailBean> getCars() {
        return cars;
    }

    public void setCars(List<CarDetailBean> cars) {
        this.cars = cars;
    }

    public ReturnDotBean getReturnDot() {
        return returnDot;
    }

    public void setReturnDot(ReturnDotBean returnDot) {
        this.returnDot = returnDot;
    }

    /**
     * Static, so it can be built on its own; unlike CarDetailBean it does not implement
     * Serializable.
     */
    public static class ReturnDotBean {

        private String id;
        private String name;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
}
