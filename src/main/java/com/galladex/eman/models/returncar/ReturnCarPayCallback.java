/*
 * Handles the reply to a PayOrderPresenter payment request. A code that checkCode accepts parses
 * the response data into a PayBean and hands it to the view to start payment. Code 270 skips that
 * step and shows success directly. Code 206 produces no view call, other codes show a failure, and
 * a transport error reports a timeout.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

/**
 * 支付请求回调
 *
 */
class ReturnCarPayCallback implements HttpEngine.ResponseCallback {
    final PayOrderPresenter presenter;

    ReturnCarPayCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("", status.getData() + "");
            // The parsed bean goes to the view unchanged; the payment itself is started by the
            // view, not by this callback.
            PayBean payBean = JsonParser.getParsedData(status.getData(), PayBean.class);
            //调用支付
            presenter.view.showPayInfo(payBean);

        } else if (status.getResultCode() != 206) {
            switch (status.getResultCode()) {
                case 270:
                    presenter.view.showPaySuccess();
                    break;
                default:
                    presenter.view.showFail(status.getResultCode(), status.getResultMsg());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
