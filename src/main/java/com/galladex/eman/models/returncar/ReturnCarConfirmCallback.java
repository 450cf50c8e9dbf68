/*
 * Handles the reply to a PayOrderPresenter request. A code that checkCode accepts shows payment
 * success. Every other code, 206 included unlike the sibling callbacks, goes to showFail with the
 * server message, and a transport error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

/**
 * 确认请求回调
 *
 */
class ReturnCarConfirmCallback implements HttpEngine.ResponseCallback {

    final PayOrderPresenter presenter;

    ReturnCarConfirmCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            presenter.view.showPaySuccess();
        } else {
            presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
