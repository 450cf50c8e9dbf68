/*
 * Handles the server's reply to a WeChat pay-order request. An accepted result code is parsed into
 * a DepositWxPayBean and passed to the view, which starts the WeChat payment. Codes other than 206
 * go to showFail, and transport errors go to timeOutFail.
 */
package com.galladex.eman.models.peccancyrecord;

import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class WxPayOrderCallback implements HttpEngine.ResponseCallback {
    final PeccancyPresenter presenter;

    WxPayOrderCallback(PeccancyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus response) {
        if (presenter.checkCode(response.getResultCode(), presenter.view)) {
            LogUtils.e("gn","支付订单Data:"+response.getData());

            DepositWxPayBean orderBean = JsonParser
                    .getParsedData(response.getData(), DepositWxPayBean.class);
            // The activity handles the WeChat payment outcome separately, in its ACTION_NAME
            // broadcast receiver.
            presenter.view.showWxPayOrder(orderBean);
        } else if (response.getResultCode() != 206) {
            presenter.view.showFail(response.getResultCode(), response.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
