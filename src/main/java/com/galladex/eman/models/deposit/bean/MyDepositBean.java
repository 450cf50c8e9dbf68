/*
 * Holds the deposit amount and a strategyMoney figure, both doubles, plus the list of deposit
 * records.
 */
package com.galladex.eman.models.deposit.bean;

import java.util.List;

public class MyDepositBean {

    private double deposit;
    private double strategyMoney;
    /**
     * The getter returns the same list that was set, so it is null until assigned and shared with
     * whoever set it.
     */
    private List<DepositRecordBean> recordList;

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getStrategyMoney() {
        return strategyMoney;
    }

    public void setStrategyMoney(double strategyMoney) {
        this.strategyMoney = strategyMoney;
    }

    public List<DepositRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DepositRecordBean> recordList) {
        this.recordList = recordList;
    }
}
