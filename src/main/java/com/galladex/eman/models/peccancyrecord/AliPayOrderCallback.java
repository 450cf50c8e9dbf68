/*
 * Handles the server's reply to an Alipay pay-order request from PeccancyPresenter. A result code
 * that checkCode accepts is parsed into a PayBean and passed to the view, which starts the
 * payment. Other codes except 206 go to showFail, and transport errors go to timeOutFail.
 */
package com.galladex.eman.models.peccancyrecord;

import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class AliPayOrderCallback implements HttpEngine.ResponseCallback {
    final PeccancyPresenter presenter;

    AliPayOrderCallback(PeccancyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus response) {
        if (presenter.checkCode(response.getResultCode(), presenter.view)) {
            LogUtils.e("gn","支付订单"+response.getData());
            PayBean payBean = JsonParser
                    .getParsedData(response.getData(), PayBean.class);
            // showAliPayOrder hides the progress bar even when the parsed bean is null, and it
            // pays only when the bean is not null.
            presenter.view.showAliPayOrder(payBean);

        } else if (response.getResultCode() != 206) {
            presenter.view.showFail(response.getResultCode(), response.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
