/*
 * Handles the reply to a vehicle command sent by CurrentOrderPresenter.sendVehicleCommand. An
 * accepted reply tells the view the command is done. A rejected reply other than 206 shows a
 * failure, and a transport error shows a timeout.
 */
package com.galladex.eman.models.currentorder;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class DoorControlCallback implements HttpEngine.ResponseCallback {

    final CurrentOrderPresenter presenter;
    /**
     * The state sent with the command, kept only so the log line names it.
     */
    final String state;

    DoorControlCallback(CurrentOrderPresenter presenter, String state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "当前订单开关车门"+state + status.getData());
            presenter.view.onCommandDone();
        } else {
            // As in the other callbacks, 206 produces no message.
            if (status.getResultCode()!=206)
                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
