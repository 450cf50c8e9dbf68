/*
 * Handles the reply to the restore-default-return-point request. When checkCode accepts the
 * result, the data is parsed into a ReturnCarPointBean and shown. Rejected codes other than 206 go
 * to showFail, and transport errors go to timeOutFail.
 */
package com.galladex.eman.models.currentorder;

import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class RestoreReturnPointCallback implements HttpEngine.ResponseCallback {

    final CurrentOrderPresenter presenter;

    RestoreReturnPointCallback(CurrentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "恢复默认还车网店" + status.getData());
            // The same data string that was just logged is parsed. The bean goes to the view as
            // JsonParser returns it, with no check here.
            ReturnCarPointBean returnCarPointBean = JsonParser.getParsedData(status.getData(), ReturnCarPointBean.class);
            presenter.view.showReturnCarPoint(returnCarPointBean);
        } else {
            // A 206 code is dropped without telling the view.
            if (status.getResultCode() != 206)

                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }

}
