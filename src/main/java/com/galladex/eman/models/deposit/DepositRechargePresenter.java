/*
 * Requests the deposit recharge amount and starts a deposit top-up through Alipay or WeChat Pay.
 * Both top-ups post the token and payType to the same top-up URL. They differ only in the callback
 * that parses the reply, AlipayCallback or WxPayCallback. loadRechargeInfo answers through
 * RechargeInfoCallback. The callbacks write their results to the package-private view.
 */
package com.galladex.eman.models.deposit;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class DepositRechargePresenter extends BasePresenter implements RechargeContract.Presenter {
    final RechargeContract.RechargeView view;
    private final Context context;

    public DepositRechargePresenter(Context context, RechargeContract.RechargeView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void loadRechargeInfo(boolean showContentFail) {
        // When offline, the flag picks the full error page over showNetError with an empty text.
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (showContentFail) {
                view.contentFail();
            } else {
                view.showNetError("");
            }
            return;
        }
        HttpEngine
                .post()
                .url(ApiUrls.depositAmountUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .tag(DepositRechargeActivity.class)
                .execute(new RechargeInfoCallback(this));
    }

    @Override
    public void submitRecharge(String payType) {
        /**
         * 支付宝支付
         */
        if ("3".equals(payType)) {
            requestAlipay(payType);
        }
        /**
         * 微信支付
         */
        else if ("5".equals(payType)) {
            requestWxPay(payType);
        }
    }

    /**
     * Does its own connectivity check and reads the token from preferences at call time.
     */
    private void requestWxPay(String payType) {
        if (!NetworkHelper.isNetworkConnect(context)) {
            view.showNetError("");
            return;
        }

        HttpEngine
                .post()
                .url(ApiUrls.topUpDepositUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .addParam("payType", payType)
                .tag(DepositRechargeActivity.class)
                .execute(new WxPayCallback(this));


    }

    private void requestAlipay(String payType) {
        if (!NetworkHelper.isNetworkConnect(context)) {
            view.showNetError("");
            return;
        }
        // Same request as requestWxPay with a different callback, so the reply is parsed as a
        // PayBean.
        HttpEngine
                .post()
                .url(ApiUrls.topUpDepositUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .addParam("payType", payType)
                .tag(DepositRechargeActivity.class)
                .execute(new AlipayCallback(this));
    }
}
