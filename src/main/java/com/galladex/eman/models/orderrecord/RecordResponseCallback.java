/*
 * Receives one page of order records for OrderRecordPresenter, parses it into OrderRecordList and
 * passes its orders to the view with the refresh flag of the original load. Only a page that has
 * an orders array advances the presenter's shared pageNumber, so the next pull up asks for the
 * following page. Rejected codes other than 206, and transport errors, go to the view as a content
 * failure, a failure message or a time-out.
 */
package com.galladex.eman.models.orderrecord;

import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;
import com.galladex.eman.models.orderrecord.beans.OrderRecordList;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import java.util.ArrayList;

class RecordResponseCallback implements HttpEngine.ResponseCallback {
    final OrderRecordPresenter presenter;
    final boolean refresh;
    final boolean useContentFail;

    RecordResponseCallback(OrderRecordPresenter presenter, boolean refresh,boolean useContentFail) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.useContentFail = useContentFail;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "订单记录" + status.getData());
            OrderRecordList list = JsonParser.getParsedData(status.getData(), OrderRecordList.class);
            // A missing list or orders array is shown as no orders, before pageNumber is raised, so
            // the loading and refresh end and the same page is requested again next time.
            if (list == null || list.getOrders() == null) {
                presenter.view.showOrders(new ArrayList<OrderRecordBean>(), refresh);
                return;
            }
            // After page 2 arrives, pageNumber becomes 3 for the next pull up.
            presenter.pageNumber++;
            presenter.view.showOrders(list.getOrders(), refresh);
        } else if (status.getResultCode() != 206) {
            if(useContentFail)
                presenter.view.contentFail();
            else
                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any transport failure shows the time-out state, whatever the refresh flag.
        presenter.view.timeOutFail();
    }
}
