/*
 * Handles the start-car response that follows the open-door confirmation. An accepted code calls
 * onNavigateToCurrentOrder, which stops the countdown and opens the current-order page. Code 206
 * gets no view call, other codes show the code and message, and exceptions report a timeout.
 */
package com.galladex.eman.models.takecar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

class OpenDoorCallback implements HttpEngine.ResponseCallback{

    final TakeCarPresenter presenter;

    OpenDoorCallback(TakeCarPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {

        if(presenter.checkCode(status.getResultCode(), presenter.view)){
            presenter.view.onNavigateToCurrentOrder();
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
