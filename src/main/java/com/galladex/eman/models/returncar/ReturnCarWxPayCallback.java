/*
 * Handles the reply to a PayOrderPresenter WeChat payment request. A code that checkCode accepts
 * parses the data into a WXPayBean and hands it to the view to start the WeChat payment. Code 270
 * shows success directly. Code 206 produces no view call, other codes show a failure, and a
 * transport error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.models.returncar.beans.WXPayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

/**
 * 微信支付请求回调
 *
 */
class ReturnCarWxPayCallback implements HttpEngine.ResponseCallback {
    final PayOrderPresenter presenter;

    ReturnCarWxPayCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", status.getData() + "");
            // Unlike ReturnCarPayCallback, the data is parsed as a WXPayBean and sent to
            // showWxPayInfo rather than showPayInfo.
            WXPayBean payBean = JsonParser.getParsedData(status.getData(), WXPayBean.class);
            //调用微信支付
            presenter.view.showWxPayInfo(payBean);

        } else if (status.getResultCode() != 206) {
            switch (status.getResultCode()) {
                case 270:
                    presenter.view.showPaySuccess();
                    break;
                default:
                    presenter.view.showFail(status.getResultCode(), status.getResultMsg());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
