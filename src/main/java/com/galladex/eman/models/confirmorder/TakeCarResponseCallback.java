/*
 * Handles the response to the order request sent by ConfirmOrderPresenter.submitOrder. A result
 * code accepted by checkCode is parsed into a TakeCarBean and passed to showTakeCarOrder. A
 * rejected code other than 206 is routed to one of the view's error methods, 206 produces no view
 * call, and a request exception is reported through timeOutFail.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class TakeCarResponseCallback implements HttpEngine.ResponseCallback {

    final ConfirmOrderPresenter presenter;

    TakeCarResponseCallback(ConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "开始预约" + responseStatus.getData());
            TakeCarBean takeCarBean = JsonParser.getParsedData(responseStatus.getData(), TakeCarBean.class);
            presenter.view.showTakeCarOrder(takeCarBean);
        } else {
            // Result code 206 is filtered out here, matching the handling in
            // ConfirmOrderListCallback and PointDetailCallback.
            if (responseStatus.getResultCode() != 206) {
                // 223 is shown as a notice, 259 as a plain failure message, 275 as a deposit
                // shortage; any other code goes to showResultFail.
                if (responseStatus.getResultCode() == 223) {
                    presenter.view.showNotice(responseStatus.getResultMsg());
                } else if (responseStatus.getResultCode() == 259) {
                    presenter.view.showFail(responseStatus.getResultMsg());
                } else if (responseStatus.getResultCode() == 275) {
                    presenter.view.showDepositShortage();
                } else {
                    presenter.view.showResultFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every exception, whatever its cause, ends in the same timeOutFail call.
        presenter.view.timeOutFail();
    }
}
