/*
 * Holds one trip record: start and end address, a register time kept as text, and a user name,
 * with a nullable Long id. The DAO layer maps it to rows. It has plain getters and setters, plus a
 * second pair of register-time accessors that read and write the same field.
 */
package com.galladex.eman.mygreedao;

/**
 * 行程记录
 */

public class NavigationRecord {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;

    /**
     * A boxed Long, so it can be null to mean no id has been set yet.
     */
    private Long id;
    private String startAddress;
    private String endAddress;
    /**
     * Kept as a String; no format is checked or required here.
     */
    private String registerTime;
    private String userName;

    /**
     * Argument order matches the field order, so swapping the two addresses at a call site
     * compiles without complaint.
     */
    public NavigationRecord(Long id, String startAddress, String endAddress, String registerTime, String userName) {
        this.id = id;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.registerTime = registerTime;
        this.userName = userName;
    }

    public NavigationRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "NavigationRecord{" +
                "id=" + id +
                ", startAddress='" + startAddress + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", resgisterTime='" + registerTime + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    /**
     * Returns the same field as getRegisterTime; a change made through either pair shows up in the
     * other.
     */
    public String getRegisterTimeValue() {
        return this.registerTime;
    }

    public void setRegisterTimeValue(String registerTime) {
        this.registerTime = registerTime;
    }
}
