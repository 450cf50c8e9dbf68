/*
 * Handles the response to the insurance-list request sent by
 * ConfirmOrderPresenter.loadInsuranceList and turns it into calls on the presenter's view. When
 * checkCode accepts the result code, the data is parsed into ExpanableBean items and shown.
 * Otherwise the code picks which view method reports the error, and a request exception is
 * reported through timeOutFail.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.models.confirmorder.beans.ExpanableBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import java.util.List;

class ConfirmOrderListCallback implements HttpEngine.ResponseCallback {

    final ConfirmOrderPresenter presenter;

    ConfirmOrderListCallback(ConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "首页获取个人信息,并展示车型号保险:" + responseStatus.getData());
            List<ExpanableBean> insuranceList = JsonParser.getParsedDataToList(responseStatus.getData(), ExpanableBean.class);
            // A null parse result skips the view call entirely, so nothing is shown for that
            // response.
            if (insuranceList != null)
                presenter.view.showInsuranceList(insuranceList);
        } else {
            // Result code 206 gets no view call here; every other rejected code reaches one of the
            // branches below.
            if (responseStatus.getResultCode() != 206) {
                // These four codes lead to the same showResultFail call as the final else branch.
                if (responseStatus.getResultCode() == 222 || responseStatus.getResultCode() == 278
                        || responseStatus.getResultCode() == 279 || responseStatus.getResultCode() == 280) {
                    presenter.view.showResultFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
                } else if (responseStatus.getResultCode() == 275) {
                    presenter.view.showDepositShortage();
                } else if (responseStatus.getResultCode() == 259) {
                    presenter.view.showFail(responseStatus.getResultMsg());
                } else if (responseStatus.getResultCode() == 223) {
                    presenter.view.showNotice(responseStatus.getResultMsg());
                } else {
                    presenter.view.showResultFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        LogUtils.e("lv", "onFailure:" + e.getMessage());
        presenter.view.timeOutFail();
    }
}
