/*
 * Handles the reply to a WeChat Pay deposit top-up. It parses the payment parameters into a
 * DepositWxPayBean and hands them to the recharge view.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

/**
 * 微信支付
 */
class WxPayCallback implements HttpEngine.ResponseCallback {

    final DepositRechargePresenter presenter;

    WxPayCallback(DepositRechargePresenter depositRechargePresenter) {
        this.presenter = depositRechargePresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (this.presenter.checkCode(responseStatus.getResultCode(), this.presenter.view)) {
            String responseBodyStr = responseStatus.getData();
            LogUtils.e("gn", "微信支付押金Data:" + responseBodyStr);
            DepositWxPayBean bean = JsonParser.getParsedData(responseBodyStr, DepositWxPayBean.class);
            // A null parse result is dropped without notice to the view.
            if (bean != null) {
                this.presenter.view.onWxPayData(bean);
            }

        } else if (responseStatus.getResultCode() != 206) {
            // Code 206 gets no showFail here; other failing codes reach showFail with the server
            // message.
            this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Network exceptions are shown to the view as a timeout.
        this.presenter.view.timeOutFail();
    }
}
