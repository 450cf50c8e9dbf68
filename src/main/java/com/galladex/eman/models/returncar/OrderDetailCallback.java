/*
 * Handles the order-detail reply for PayOrderPresenter. When checkCode accepts the code, the data
 * JSON is parsed into an OrederCreateDetailBean and shown. Otherwise the code and message go to
 * showFail, except for 206. Transport failures go to timeOutFail.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.models.returncar.beans.OrederCreateDetailBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class OrderDetailCallback implements HttpEngine.ResponseCallback {
    final PayOrderPresenter presenter;

    OrderDetailCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn","生成订单详情" + status.getData());
            OrederCreateDetailBean detail = JsonParser.getParsedData(status.getData(), OrederCreateDetailBean.class);
            presenter.view.showOrderDetail(detail);
        } else if (status.getResultCode() != 206) {
            presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        presenter.view.timeOutFail();
    }
}
