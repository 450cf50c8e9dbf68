/*
 * Holds one record keyed by accidentId: when it happened, an amount of money, a description and an
 * int status.
 */
package com.galladex.eman.models.peccancyrecord.beans;

public class PeccancyRecordBean {

    private String accidentId;
    private String happenTime;
    private String money;
    private String desc;
    /**
     * status is the only numeric field, an int that reads 0 when unset; money stays a string.
     */
    private int status;

    public String getAccidentId() {
        return accidentId;
    }

    public void setAccidentId(String accidentId) {
        this.accidentId = accidentId;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
