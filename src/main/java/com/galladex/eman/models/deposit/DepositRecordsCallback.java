/*
 * Handles the reply to a deposit-records page request from DepositPresenter. It parses the reply
 * into a MyDepositBean and advances the presenter's page counter. The loadMore flag captured at
 * request time is passed back with the data, so the view knows whether the page came from a
 * refresh or a load-more.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.models.deposit.bean.MyDepositBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class DepositRecordsCallback implements HttpEngine.ResponseCallback {

    final DepositPresenter presenter;
    /**
     * Captured per request, so concurrent refresh and load-more replies each keep their own flag.
     */
    final boolean loadMore;

    DepositRecordsCallback(DepositPresenter depositPresenter, boolean loadMore) {
        this.presenter = depositPresenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            String responseBodyStr = responseStatus.getData();
            LogUtils.e("lv", "我的押金：" + responseBodyStr);
            MyDepositBean next = JsonParser.getParsedData(responseBodyStr, MyDepositBean.class);
            // A null bean or null record list shows nothing, while an empty list still reaches the
            // view.
            if (next != null && next.getRecordList() != null) {
                // The page advances only on a non-empty list. If page 3 comes back empty,
                // currentPage stays 3 and the next load-more asks for page 3 again.
                if (next.getRecordList().size() != 0) {
                    this.presenter.currentPage = this.presenter.currentPage + 1;
                }
                this.presenter.view.showDepositRecords(this.loadMore, next);
            }
        } else if (responseStatus.getResultCode() != 206) {
            // No showFail is called for 206; any other failing code is shown with its message.
            this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        this.presenter.view.timeOutFail();
    }
}
