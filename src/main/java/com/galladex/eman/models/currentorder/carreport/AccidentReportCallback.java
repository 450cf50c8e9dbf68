/*
 * Turns the server reply to an accident report into a view call: onReportSuccess when the
 * presenter's checkCode accepts the result code, the server's message otherwise, and timeOutFail
 * when the request itself fails.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class AccidentReportCallback implements HttpEngine.ResponseCallback {
    final AccidentReportPresenter presenter;

    AccidentReportCallback(AccidentReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        LogUtils.e("gn", "事故上报" + status.getData());
        // A rejected result code of 206 gets no fail message from this callback.
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            presenter.view.onReportSuccess();
        } else if (status.getResultCode() != 206) presenter.view.showFail(status.getResultMsg());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
