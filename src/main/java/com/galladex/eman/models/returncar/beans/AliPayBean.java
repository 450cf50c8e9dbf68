/*
 * Carries a single aliparameter string, held as set and null until assigned.
 */
package com.galladex.eman.models.returncar.beans;

public class AliPayBean {

    private String aliparameter;

    public String getAliparameter() {
        return aliparameter;
    }

    public void setAliparameter(String aliparameter) {
        this.aliparameter = aliparameter;
    }
}
