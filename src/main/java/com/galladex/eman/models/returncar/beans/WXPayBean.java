/*
 * Holds an order number and nested WeChat payment data: a WxBean wraps one OrderBean carrying
 * appid, partnerid, prepayid, noncestr, timestamp and sign. Reaching these fields takes
 * getWx().getOrder(), and either step returns null if its level was never set. DepositWxPayBean
 * extends OrderBean, so deposit payments use the same field set.
 */
package com.galladex.eman.models.returncar.beans;

public class WXPayBean {

    private String orderNo;
    private WxBean wx;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public WxBean getWx() {
        return wx;
    }

    public void setWx(WxBean wx) {
        this.wx = wx;
    }

    /**
     * Static nested, so it can be built alone; its only field holds the order level.
     */
    public static class WxBean {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Static and not final, which lets DepositWxPayBean extend it and inherit every accessor.
         */
        public static class OrderBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp is kept as text rather than a number, so it passes through unchanged.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
