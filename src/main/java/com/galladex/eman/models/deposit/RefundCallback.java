package com.galladex.eman.models.deposit;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * Maps the refund result to success, an unfinished-order prompt or a failure message.
 */
class RefundCallback implements HttpEngine.ResponseCallback {

    final DepositPresenter presenter;

    RefundCallback(DepositPresenter depositPresenter) {
        this.presenter = depositPresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (this.presenter.checkCode(responseStatus.getResultCode(), this.presenter.view)) {
            LogUtils.e("lv", "押金退款提交成功" + responseStatus.getData());
            this.presenter.view.onRefundSuccess();
            return;
        }
        if (responseStatus.getResultCode() != 206) {
            // Code 274 triggers the unfinished-order prompt instead of a generic error. Code 206
            // shows nothing.
            if (responseStatus.getResultCode() == 274) {
                this.presenter.view.showUnfinishedOrders();
            } else {
                this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        this.presenter.view.timeOutFail();
    }
}
