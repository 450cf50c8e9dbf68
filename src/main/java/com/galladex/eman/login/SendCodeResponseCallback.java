/*
 * Turns the send-code response into a view call: code 200 means success, any other code shows the
 * server's message, and any exception from the request is reported as a timeout.
 */
package com.galladex.eman.login;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

class SendCodeResponseCallback implements HttpEngine.ResponseCallback {

    final LoginPresenterImpl presenter;

    SendCodeResponseCallback(LoginPresenterImpl loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (responseStatus.getResultCode() == 200) {
            presenter.view.onSendCodeSuccess();
        } else {
            presenter.view.showFail(responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
