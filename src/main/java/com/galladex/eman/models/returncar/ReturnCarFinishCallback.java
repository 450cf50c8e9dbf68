/*
 * Handles the reply to a PayOrderPresenter request. A code that checkCode accepts logs the data
 * and tells the view the order is settled. Code 206 produces no view call here, other codes go to
 * showFail with the server message, and a transport error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class ReturnCarFinishCallback implements HttpEngine.ResponseCallback {
    final PayOrderPresenter presenter;

    ReturnCarFinishCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", status.getData() + "");
            presenter.view.showOrderSettled();

        } else if (status.getResultCode() != 206) {
            presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
