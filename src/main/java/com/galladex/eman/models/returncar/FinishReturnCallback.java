/*
 * Handles the server reply to FinishReturnPresenter.finishReturn. A code that checkCode accepts
 * logs the data and tells the view the order is finished. Code 251 instead chains a second request
 * through reportDot. Code 206 produces no view call, and any other code is shown as a failure with
 * the server message.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 还车请求回调，结果码 251 时改为上报网点
 *
 */
class FinishReturnCallback implements HttpEngine.ResponseCallback {

    final FinishReturnPresenter presenter;
    final String latitude;
    final String longitude;
    final String address;
    final String dotId;

    /**
     * The location, address and dotId are copied from the original call so the 251 branch can
     * resend them to reportDot unchanged.
     */
    FinishReturnCallback(FinishReturnPresenter presenter, String latitude, String longitude, String address, String dotId) {
        this.presenter = presenter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.dotId = dotId;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", status.getData() + "");
            presenter.view.showOrderFinished();
        } else if (status.getResultCode() != 206) {
            switch (status.getResultCode()) {
                case 251:
                    presenter.reportDot(latitude, longitude, address, dotId);
                    break;
                default:
                    presenter.view.showFail(status.getResultCode(), status.getResultMsg());
                    break;
            }
        }
    }

    /**
     * A transport error reports a timeout to the view; it never reaches the result-code checks.
     */
    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
