/*
 * Handles the vehicle-command response. An accepted code calls onWhistleStarted, and 206 is left
 * without a view call. Other codes show only the server's message, and exceptions report a
 * timeout.
 */
package com.galladex.eman.models.takecar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

class CommandCallback implements HttpEngine.ResponseCallback{

    final TakeCarPresenter presenter;

    CommandCallback(TakeCarPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {

        if(presenter.checkCode(status.getResultCode(), presenter.view)){
            presenter.view.onWhistleStarted();
        }else if(status.getResultCode()==206){

        }else {
            presenter.view.showFail(status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
