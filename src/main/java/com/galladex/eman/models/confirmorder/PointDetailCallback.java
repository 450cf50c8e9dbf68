/*
 * Handles the response to the point-detail request from ConfirmOrderPresenter.loadPointDetail. A
 * result code accepted by checkCode is parsed into one PointAllcarDetailBean and shown. A rejected
 * code other than 206 goes to showResultFail, and 206 gets no view call.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.models.confirmorder.beans.PointAllcarDetailBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

class PointDetailCallback implements HttpEngine.ResponseCallback {

    final ConfirmOrderPresenter presenter;
    /**
     * Taken from the loadPointDetail call so that a request exception is reported the same way as
     * that method's offline case.
     */
    final boolean contentFailMode;

    PointDetailCallback(ConfirmOrderPresenter presenter, boolean contentFailMode) {
        this.presenter = presenter;
        this.contentFailMode = contentFailMode;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            PointAllcarDetailBean pointAllcarDetailBean = JsonParser.getParsedData(responseStatus.getData(), PointAllcarDetailBean.class);
            presenter.view.showPointDetail(pointAllcarDetailBean);
        } else {
            if (responseStatus.getResultCode() != 206) {
                presenter.view.showResultFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (contentFailMode) {
            presenter.view.contentFail();
        } else {
            presenter.view.timeOutFail();
        }
    }
}
