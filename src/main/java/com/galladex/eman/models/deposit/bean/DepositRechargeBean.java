/*
 * Carries a deposit recharge amount as a string, null until set.
 */
package com.galladex.eman.models.deposit.bean;

public class DepositRechargeBean {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
