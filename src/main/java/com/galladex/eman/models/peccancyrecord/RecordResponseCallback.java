/*
 * Handles the reply to a record-list request. An accepted result code is parsed into a
 * PeccancyRecordList, the page counter advances for a non-empty page, and the page goes to the
 * view with the load-more flag captured when the request was made. Other codes except 206 go to
 * showFail, and transport errors go to timeOutFail.
 */
package com.galladex.eman.models.peccancyrecord;

import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordList;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class RecordResponseCallback implements HttpEngine.ResponseCallback {
    final PeccancyPresenter presenter;
    final boolean isLoadMore;

    RecordResponseCallback(PeccancyPresenter presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResponse(ResponseStatus response) {
        if (presenter.checkCode(response.getResultCode(), presenter.view)) {
            LogUtils.e("gn", "订单记录" + response.getData());
            PeccancyRecordList recordList = JsonParser
                    .getParsedData(response.getData(),PeccancyRecordList.class);
            // A null parse result updates neither the view nor the page counter.
            if (recordList != null) {
                //如果获取list条目为空，那么页数不增加
                if (null != recordList.getAccidentList() && recordList.getAccidentList().size() != 0) {
                    presenter.pageNumber++;
                }
                presenter.view.showRecords(recordList, isLoadMore);

            }

        } else if (response.getResultCode() != 206) {
            presenter.view.showFail(response.getResultCode(), response.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
