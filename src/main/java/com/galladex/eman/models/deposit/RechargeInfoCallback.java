/*
 * Handles the reply to the recharge-info request. It turns the reply into a DepositRechargeBean
 * for the recharge view or reports the failure.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.models.deposit.bean.DepositRechargeBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class RechargeInfoCallback implements HttpEngine.ResponseCallback {

    final DepositRechargePresenter presenter;

    RechargeInfoCallback(DepositRechargePresenter depositRechargePresenter) {
        this.presenter = depositRechargePresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (this.presenter.checkCode(responseStatus.getResultCode(), this.presenter.view)) {
            String responseBodyStr = responseStatus.getData();
            LogUtils.e("lv", "押金支付Data:" + responseBodyStr);
            DepositRechargeBean bean = JsonParser.getParsedData(responseBodyStr, DepositRechargeBean.class);
            // If parsing yields null, the view receives nothing, not even an error.
            if (bean != null) {
                this.presenter.view.showRechargeInfo(bean);
            }
        } else if (responseStatus.getResultCode() != 206) {
            this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Any exception from the request is reported to the view as a timeout.
        this.presenter.view.timeOutFail();
    }
}
