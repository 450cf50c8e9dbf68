/*
 * Handles the server reply for one order's detail on behalf of OrderDetailPresenter. When
 * checkCode accepts the result code, it passes the parsed OrderDetailBean to the presenter's view.
 * For any other code except 206, useContentFail chooses between a full-content failure and a
 * failure message with code and text. A transport failure shows the time-out state.
 */
package com.galladex.eman.models.orderrecord;

import com.galladex.eman.models.orderrecord.beans.OrderDetailBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class OrderDetailCallback implements HttpEngine.ResponseCallback {
    final OrderDetailPresenter presenter;
    final boolean useContentFail;

    OrderDetailCallback(OrderDetailPresenter presenter,boolean useContentFail) {
        this.presenter = presenter;
        this.useContentFail = useContentFail;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "订单详情" + status.getData());
            OrderDetailBean bean = JsonParser.getParsedData(status.getData(), OrderDetailBean.class);
            presenter.view.showOrderDetail(bean);
        } else if (status.getResultCode() != 206) {
            if (useContentFail)
                presenter.view.contentFail();
            else
                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
