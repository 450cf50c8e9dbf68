/*
 * Data holder for a take-car result: an existence flag, an order id, a remaining time as an int,
 * and the car and the dot it belongs to. Both it and the nested CarBean are Serializable, so the
 * whole object can go through Java serialization. It has only getters and setters, with no checks.
 */
package com.galladex.eman.models.takecar.beans;

import java.io.Serializable;

public class TakeCarBean implements Serializable {

    /**
     * An int flag that stays 0 until set; the values it takes are decided by whoever fills the
     * bean.
     */
    private int isexist;
    private String orderId;
    private int residualTime;
    private CarBean car;
    private ReCarDotBean dot;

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

    public int getResidualTime() {
        return residualTime;
    }

    public void setResidualTime(int residualTime) {
        this.residualTime = residualTime;
    }

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public ReCarDotBean getDot() {
        return dot;
    }

    public void setDot(ReCarDotBean dot) {
        this.dot = dot;
    }

    /**
     * Serializable as well, because serializing a TakeCarBean writes its car field, and Java
     * serialization throws NotSerializableException on any field value that is not serializable.
     */
    public static class CarBean implements Serializable {

        private String carId;
        private String androidModelPhoto;
        private String vehiclePlateId;
        private String name;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getAndroidModelPhoto() {
            return androidModelPhoto;
        }

        public void setAndroidModelPhoto(String androidModelPhoto) {
            this.androidModelPhoto = androidModelPhoto;
        }

        public String getVehiclePlateId() {
            return vehiclePlateId;
        }

        public void setVehiclePlateId(String vehiclePlateId) {
            this.vehiclePlateId = vehiclePlateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
