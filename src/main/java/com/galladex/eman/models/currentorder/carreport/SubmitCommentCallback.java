/*
 * Handles the reply to a car report post: a response, whatever its result code, is only logged,
 * and a transport failure shows the view's time-out message.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class SubmitCommentCallback implements HttpEngine.ResponseCallback {
    final CarReportPresenter presenter;

    SubmitCommentCallback(CarReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        LogUtils.e("gn", "提交评价" + status.getData());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
