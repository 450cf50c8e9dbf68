/*
 * Turns the server reply to a damage report into a view call: onReportSuccess when the presenter's
 * checkCode accepts the result code, the server's message otherwise, and timeOutFail on a
 * transport failure.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class DamageReportCallback implements HttpEngine.ResponseCallback {
    final DamageReportPresenter presenter;

    DamageReportCallback(DamageReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        LogUtils.e("gn", "提交损坏" + status.getData());
        // A rejected code of 206 is left without a fail message from this callback.
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            presenter.view.onReportSuccess();
        } else if (status.getResultCode() != 206) presenter.view.showFail(status.getResultMsg());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
