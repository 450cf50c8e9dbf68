/*
 * Sends each pay-order step to the server and routes the replies back to the pay screen. Every
 * public method first checks connectivity, then posts form parameters to an ApiUrls endpoint and
 * passes a per-request callback that holds this presenter and calls its view. Most requests add
 * the stored login token; reportPayResult and queryOrder send none. When offline, requestPay calls
 * contentFail, and the payment and result-report calls use showNetError with an empty string. The
 * coupon, cancel, code and query calls show the net_error string through showFail.
 */
package com.galladex.eman.models.returncar;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class PayOrderPresenter extends BasePresenter implements PayOrderContract.Presenter{

    private Context context ;
    /**
     * Package-visible so the callback classes in this package can report to the screen.
     */
    PayOrderContract.PayOrderView view;

    public PayOrderPresenter(Context mContext, PayOrderContract.PayOrderView mView) {
        this.context = mContext;
        this.view = mView;
    }

    @Override
    public void requestPay(String repayFlag,String selectCoupon){
        if (NetworkHelper.isNetworkConnect(context)) {
            // OrderDetailCallback parses the reply into the order detail shown on screen.
            HttpEngine.post()
                    .url(ApiUrls.lookPayOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("repayFlag", repayFlag)
                    .addParam("selectCoupon", selectCoupon)
                    .execute(new OrderDetailCallback(this));
        } else {
            view.contentFail();
        }
    }

    @Override
    public void dispatchPay(String orderId,String payType) {
        // Worked example: "3" goes to the Alipay request and "5" to the WeChat request. Any other
        // value, such as "1", sends nothing and calls no view method.
        if ("3".equals(payType)) {
            payByAlipay(orderId, payType);
        } else if ("5".equals(payType)) {
            payByWechat(orderId, payType);
        }
    }

    /**微信支付*/
    private void payByWechat(String orderId, String payType) {
        // Same request as payByAlipay, including the tag with the activity class; only the
        // callback differs, ReturnCarWxPayCallback instead of ReturnCarPayCallback.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.payOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("payType", payType)
                    .addParam("payDetail", "order")
                    .tag(PayOrderActivity.class)
                    .execute(new ReturnCarWxPayCallback(this));
        } else {
            view.showNetError("");
        }
    }

    /**阿里支付*/
    private void payByAlipay(String orderId, String payType) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // The payDetail value "order" is fixed for both payment methods; the two payment
            // requests are the only ones here tagged with PayOrderActivity.class.
            HttpEngine.post()
                    .url(ApiUrls.payOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("payType", payType)
                    .addParam("payDetail", "order")
                    .tag(PayOrderActivity.class)
                    .execute(new ReturnCarPayCallback(this));
        } else {
            view.showNetError("");
        }
    }


    @Override
    public void reportPayResult(String resultStatus, String result) {
        // PayResultHandler calls this with "9000" and the SDK's result info. Both are sent to
        // alipayCallBackUrl without the token, using execute3 rather than execute.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.alipayCallBackUrl)
                    .addParam("resultStatus", resultStatus)
                    .addParam("result",result)
                    .execute3(new ReturnCarSubmitCallback(this));
        } else {
            view.showNetError("");
        }
    }

    @Override
    public void useCoupon(String couponId,String orderId) {
        // subCouponId carries the chosen coupon id; UseCouponCallback handles the reply.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.confirmCouponUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("subCouponId", couponId)
                    .addParam("orderId",orderId)
                    .execute(new UseCouponCallback(this));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void cancelOrder(String orderId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.orderOverUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .execute(new ReturnCarFinishCallback(this));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void submitCode(String code, String orderId) {
        // PayResultHandler calls this with "6001" as the code and the order id from the loaded
        // detail.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.verificationPaymentUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("code", code)
                    .addParam("orderId", orderId)
                    .execute4(new ReturnCarConfirmCallback(this));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void queryOrder(String outTradeNo) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // Queries the trade result by order number alone, with no token; WxPayQueryCallback
            // handles the reply.
            HttpEngine.post()
                    .url(ApiUrls.tradeResultsUrl)
                    .addParam("orderNo", outTradeNo)
                    .execute(new WxPayQueryCallback(this));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }
}
