/*
 * Turns the server's answer about the user's current order into an EventBus event for whichever
 * screen subscribes. A 200 result is first parsed as CheckUserOrderBean to choose the case. The
 * same data is then parsed again as the bean for that case: TakeCarBean for order type 0,
 * CurrentOrderBean for type 1. An unpaid order is reported as an empty OrederCreateDetailBean.
 * Other result codes are posted as the raw ResponseStatus, and a transport failure posts the
 * time-out text.
 */
package com.galladex.eman.models.updataservice;

import com.galladex.eman.R;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.models.returncar.beans.OrederCreateDetailBean;
import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.models.usecar.bean.CheckUserOrderBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

class CheckOrderCallback implements HttpEngine.ResponseCallback {

    /**
     * Used only to read string resources in onFailure.
     */
    final CheckUserOrderService service;

    CheckOrderCallback(CheckUserOrderService checkUserOrderService) {
        service = checkUserOrderService;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        LogUtils.e("gn", "检查用户订单" + responseStatus.getResultCode());

        if (responseStatus.getResultCode() == 200) {
            LogUtils.e("gn", "检查用户订单" + responseStatus.getData());
            CheckUserOrderBean checkUserOrderBean;
            TakeCarBean takeCarBean;
            try {
                checkUserOrderBean = JsonParser.getParsedData(responseStatus.getData(), CheckUserOrderBean.class);
                LogUtils.e("gn", checkUserOrderBean.toString());

                // An isexist of 1 means an order exists; any other value posts an empty string as
                // the no-order event.
                if (checkUserOrderBean.getIsexist() == 1) {
                    LogUtils.e("gn", "有订单");
                    if (checkUserOrderBean.getOrderType() == 0) {
                        takeCarBean = JsonParser.getParsedData(responseStatus.getData(),
                                TakeCarBean.class);
                        EventBus.getDefault().post(takeCarBean);
                    } else if (checkUserOrderBean.getOrderType() == 1) {
                        LogUtils.e("gn", "用车中");
                        CurrentOrderBean currentOrderBean;
                        currentOrderBean = JsonParser.getParsedData
                                (responseStatus.getData(), CurrentOrderBean.class);
                        EventBus.getDefault().post(currentOrderBean);
                    } else if (checkUserOrderBean.getPayStatus() == 0) {
                        LogUtils.e("gn", "有未支付的订单");
                        EventBus.getDefault().post(new OrederCreateDetailBean());
                    }

                } else {
                    EventBus.getDefault().post("");
                }


            } catch (Exception e) {
                LogUtils.e("gn", "失败" + e.toString());
                e.printStackTrace();
            }
        } else {
            // Non-200 results are posted unparsed so subscribers can inspect the result code
            // themselves.
            EventBus.getDefault().post(responseStatus);
        }

    }


    @Override
    public void onFailure(Exception e) {
        EventBus.getDefault().post(service.getResources().getString(R.string.time_out));
    }
}
