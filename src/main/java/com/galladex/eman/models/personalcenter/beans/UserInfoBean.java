/*
 * Holds a user's profile: an int state, a nickname with its int nickstatus, phone number, name, ID
 * card number, and three image strings for the hand-held ID card, the ID card and the driving
 * licence.
 */
package com.galladex.eman.models.personalcenter.beans;

public class UserInfoBean {

    /**
     * state and nickstatus are ints, so a missing value reads as 0; every string field defaults to
     * null.
     */
    private int state;
    private String handHeldIdCard;
    private String nickname;
    private int nickstatus;
    private String phoneNo;
    private String name;
    /**
     * The capitalised field IDCard gives the accessors getIDCard and setIDCard, unlike the
     * camel-case idCardImg beside it.
     */
    private String IDCard;
    private String idCardImg;
    private String drivingLicenseImg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHandHeldIdCard() {
        return handHeldIdCard;
    }

    public void setHandHeldIdCard(String handHeldIdCard) {
        this.handHeldIdCard = handHeldIdCard;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNickstatus() {
        return nickstatus;
    }

    public void setNickstatus(int nickstatus) {
        this.nickstatus = nickstatus;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }
}
