/*
 * Handles the cancel-order response. When presenter.checkCode accepts the result code, the view
 * opens the cancel page. Code 206 gets no view call, and other codes show the server's code and
 * message. A thrown exception reports a timeout.
 */
package com.galladex.eman.models.takecar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

class CancelRequestCallback implements HttpEngine.ResponseCallback {

    final TakeCarPresenter presenter;

    CancelRequestCallback(TakeCarPresenter presenter){

        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if(presenter.checkCode(status.getResultCode(), presenter.view)){
            presenter.view.onNeedCancelOrder();
        }else if(status.getResultCode()==206){

        }else {
            presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {

        presenter.view.timeOutFail();
    }
}
