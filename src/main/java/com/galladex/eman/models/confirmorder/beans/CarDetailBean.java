/*
 * Describes one car: an id, name, plate, photo string, mileage, seat and case counts, and base and
 * per-km prices. Every value is held as a string, numbers included, so callers must parse before
 * doing arithmetic. It implements Serializable, and since all its fields are strings, the whole
 * object serializes.
 */
package com.galladex.eman.models.confirmorder.beans;

import java.io.Serializable;

public class CarDetailBean implements Serializable {

    private String id;
    private String name;
    private String vehiclePlateId;
    /**
     * Only an Android-named photo field is kept here, as a plain string that is never read or
     * changed by this class.
     */
    private String androidModelPhoto;
    private String lifeMileage;
    private String seatingNum;
    private String casesNum;
    /**
     * Both prices are strings such as "0.5"; nothing here checks that they parse as numbers, so a
     * bad value only fails where it is parsed.
     */
    private String basePrice;
    private String kmPrice;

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

    public String getVehiclePlateId() {
        return vehiclePlateId;
    }

    public void setVehiclePlateId(String vehiclePlateId) {
        this.vehiclePlateId = vehiclePlateId;
    }

    public String getAndroidModelPhoto() {
        return androidModelPhoto;
    }

    public void setAndroidModelPhoto(String androidModelPhoto) {
        this.androidModelPhoto = androidModelPhoto;
    }

    public String getLifeMileage() {
        return lifeMileage;
    }

    public void setLifeMileage(String lifeMileage) {
        this.lifeMileage = lifeMileage;
    }

    public String getSeatingNum() {
        return seatingNum;
    }

    public void setSeatingNum(String seatingNum) {
        this.seatingNum = seatingNum;
    }

    public String getCasesNum() {
        return casesNum;
    }

    public void setCasesNum(String casesNum) {
        this.casesNum = casesNum;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getKmPrice() {
        return kmPrice;
    }

    public void setKmPrice(String kmPrice) {
        this.kmPrice = kmPrice;
    }
}
