/*
 * Handles the reply to a return-point update. An accepted reply only signals onAddressResetDone,
 * without parsing the data. Rejected codes other than 206 go to showFail, and transport errors go
 * to timeOutFail.
 */
package com.galladex.eman.models.currentorder;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class UpdateReturnStoreCallback implements HttpEngine.ResponseCallback {


    final CurrentOrderPresenter presenter;

    UpdateReturnStoreCallback(CurrentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "更新还车网店" + status.getData());
            presenter.view.onAddressResetDone();
        } else {
            // 206 is excluded from the failure message, as in the sibling callbacks.
            if (status.getResultCode() != 206)

                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
