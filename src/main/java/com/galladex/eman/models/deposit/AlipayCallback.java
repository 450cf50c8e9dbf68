/*
 * Handles the server reply to a deposit top-up sent with Alipay as the payment type. It parses the
 * returned payment data and passes it to the recharge view.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

/**
 * 支付宝
 */
class AlipayCallback implements HttpEngine.ResponseCallback {

    final DepositRechargePresenter presenter;

    AlipayCallback(DepositRechargePresenter depositRechargePresenter) {
        this.presenter = depositRechargePresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        // checkCode, inherited by the presenter, decides success. Only a non-null parsed PayBean
        // reaches the view, so a body that yields null shows nothing.
        if (this.presenter.checkCode(responseStatus.getResultCode(), this.presenter.view)) {
            String responseBodyStr = responseStatus.getData();
            LogUtils.e("gn", "支付宝支付押金" + responseBodyStr);
            PayBean bean = JsonParser.getParsedData(responseBodyStr, PayBean.class);
            if (bean != null) {
                this.presenter.view.onAlipayData(bean);
            }
        } else if (responseStatus.getResultCode() != 206) {
            // A failing code other than 206 is shown with the server message. This callback calls
            // nothing for 206.
            this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Any request exception is reported to the view as a timeout, whatever its cause.
        this.presenter.view.timeOutFail();
    }
}
