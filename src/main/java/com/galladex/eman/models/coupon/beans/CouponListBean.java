/*
 * Wraps the coupon list under the singular field name coupon, returned as set.
 */
package com.galladex.eman.models.coupon.beans;

import java.util.List;

public class CouponListBean {

    private List<CouponBean> coupon;

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }
}
