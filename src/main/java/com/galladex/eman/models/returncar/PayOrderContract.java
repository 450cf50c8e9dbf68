/*
 * Pairs the pay-order screen's view callbacks with the presenter operations PayOrderPresenter
 * implements; the request callbacks report each outcome through these view methods.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.returncar.beans.OrederCreateDetailBean;
import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.models.returncar.beans.WXPayBean;

/** 支付订单页面，CONTRACT协议接口类*/
public interface PayOrderContract {

    interface PayOrderView extends BaseContract {
        void showOrderDetail(OrederCreateDetailBean detail);
        void showPayInfo(PayBean payInfo);
        void showWxPayInfo(WXPayBean payInfo);
        void onCouponApplied();
        void showPaySuccess();
        void showPayFailure();
        void showOrderSettled();
    }

    interface Presenter {
        /**
         * Loads the order detail; the answer arrives through showOrderDetail.
         */
        void requestPay(String repayFlag,String selectCoupon);
        void reportPayResult(String resultStatus, String result);
        void useCoupon(String couponId,String orderId);
        void cancelOrder(String orderId);
        void submitCode(String code,String orderId);
        /**
         * In PayOrderPresenter only payType "3" and "5" start a payment.
         */
        void dispatchPay(String orderId, String payType);
        void queryOrder(String mOutTradeNo);
    }
}
