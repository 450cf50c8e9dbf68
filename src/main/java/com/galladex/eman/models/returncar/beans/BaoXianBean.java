/*
 * Pairs an insurance name with its fee, both strings; OrderDetailBean and OrederCreateDetailBean
 * each hold a list of these.
 */
package com.galladex.eman.models.returncar.beans;

public class BaoXianBean {

    private String insuranceName;
    private String insuranceFee;

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }
}
