/*
 * Holds one deposit record: an int type, then money, a description and a creation time as strings.
 */
package com.galladex.eman.models.deposit.bean;

public class DepositRecordBean {

    /**
     * type is an int, so an unset value reads as 0; the three strings read null.
     */
    private int type;
    private String money;
    private String desc;
    private String createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
