/*
 * Handles the reply to a PayOrderPresenter WeChat payment status query. A code that checkCode
 * accepts shows payment success. Every other code, 206 included, shows a payment failure instead
 * of the server message, and a transport error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 微信支付查询
 *
 */
class WxPayQueryCallback implements HttpEngine.ResponseCallback {
    final PayOrderPresenter presenter;

    WxPayQueryCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", "微信支付查询成功");
            presenter.view.showPaySuccess();

        } else {
            presenter.view.showPayFailure();
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
