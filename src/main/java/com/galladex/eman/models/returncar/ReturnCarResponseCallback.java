/*
 * Relays the return-car reply. When checkCode accepts the code, it logs the data and calls
 * showReturnSuccess without parsing the body. Any other code except 206 goes to showFail with its
 * code and message, and a transport failure goes to timeOutFail.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**还车请求返回*/
class ReturnCarResponseCallback implements HttpEngine.ResponseCallback {
    final ReturnCarPresenter presenter;

    ReturnCarResponseCallback(ReturnCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn","确认还车" + status.getData());
            presenter.view.showReturnSuccess();
        } else if (status.getResultCode() != 206) {
            presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        presenter.view.timeOutFail();
    }
}
