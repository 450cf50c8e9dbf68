/*
 * Wraps the order history list under the field orders, returned as set, without copying.
 */
package com.galladex.eman.models.orderrecord.beans;

import java.util.List;

public class OrderRecordList {

    private List<OrderRecordBean> orders;

    public List<OrderRecordBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderRecordBean> orders) {
        this.orders = orders;
    }
}
