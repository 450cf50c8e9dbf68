/*
 * Handles the server reply to the current-order lookup that CurrentOrderPresenter.loadCurrentOrder
 * sends. An accepted reply is parsed as JSON and dispatched on its "orderType" field. Only type 1
 * reaches the view, as a parsed CurrentOrderBean. Rejected codes and transport failures are
 * reported through the presenter's view.
 */
package com.galladex.eman.models.currentorder;

import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CurrentOrderCallback implements HttpEngine.ResponseCallback {

    final CurrentOrderPresenter presenter;

    CurrentOrderCallback(CurrentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        // checkCode comes from BasePresenter and receives the view as well as the code. Parsing
        // happens only when it accepts the code.
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "检查用户订单" + status.getData());
            JSONObject obj = null;

            try {
                // 判断用户当前的状态，
                obj = new JSONObject(status.getData());
                // getInt throws JSONException if "orderType" is absent or not numeric. The catch
                // below only prints the trace, so the view is not told.
                int orderType = obj.getInt("orderType");
                if (orderType == 0) {
                    TakeCarBean takecar = JsonParser.getParsedData(status.getData(), TakeCarBean.class);
                } else if (orderType == 1) {
                    CurrentOrderBean currentOrder = JsonParser.getParsedData(status.getData(), CurrentOrderBean.class);
                    // getAlltime is logged only here; the bean is handed to the view unchanged.
                    LogUtils.e("gn", "lalala" + currentOrder.getAlltime());
                    presenter.view.showCurrentOrder(currentOrder);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Code 206 is passed over silently. Every other rejected code reaches showFail with
            // the server's message.
            if (status.getResultCode() != 206) {
                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any transport exception, whatever its type, is shown as a timeout.
        presenter.view.timeOutFail();
    }


}
