/*
 * Holds one recharge record: payChannel, tradeTime and amount, all as strings. Nothing parses or
 * checks them, so the time and amount keep whatever text was set.
 */
package com.galladex.eman.models.balance.beans;

public class RechargeRecordBean {

    private String payChannel;
    private String tradeTime;
    private String amount;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
