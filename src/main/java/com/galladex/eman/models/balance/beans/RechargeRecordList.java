/*
 * Wraps a list of recharge records under the field charges; the getter returns the same list that
 * was set.
 */
package com.galladex.eman.models.balance.beans;

import java.util.List;

public class RechargeRecordList {

    private List<RechargeRecordBean> charges;

    public List<RechargeRecordBean> getCharges() {
        return charges;
    }

    public void setCharges(List<RechargeRecordBean> charges) {
        this.charges = charges;
    }
}
