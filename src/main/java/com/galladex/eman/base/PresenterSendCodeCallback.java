/*
 * Routes the result of a send-code request to the contract. A result code of 200 calls showCode.
 * Any other code passes the server's message to showFail. A transport exception calls timeOutFail
 * and does not look at the exception itself.
 */
package com.galladex.eman.base;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;

class PresenterSendCodeCallback implements HttpEngine.ResponseCallback{
    final BasePresenter presenter;
    final BaseContract contract;

    PresenterSendCodeCallback(BasePresenter presenter, BaseContract contract){
        this.presenter = presenter;
        this.contract = contract;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (status.getResultCode() == 200) {
            contract.showCode();
        } else {
            contract.showFail(status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        contract.timeOutFail();
    }

}
