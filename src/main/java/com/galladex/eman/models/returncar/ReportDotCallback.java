/*
 * Handles the reply to FinishReturnPresenter.reportDot. For a code that checkCode accepts, this
 * class only logs the data. Code 261 tells the view the order is finished, and code 206 produces
 * no view call. Any other code is shown as a failure with the server message, and a transport
 * error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 上报网点回调
 */
class ReportDotCallback implements HttpEngine.ResponseCallback {

    final FinishReturnPresenter presenter;


    ReportDotCallback(FinishReturnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", status.getData() + "");
        } else if (status.getResultCode() != 206) {
            switch (status.getResultCode()) {
                case 261:
                    presenter.view.showOrderFinished();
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
