/*
 * Delivers one page of recharge records to the presenter's view, advancing the presenter's shared
 * page counter when the page is non-empty.
 */
package com.galladex.eman.models.balance;

import com.galladex.eman.models.balance.beans.RechargeRecordList;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class RechargeRecordCallback implements HttpEngine.ResponseCallback {

    final RechargeRecordPresenter presenter;
    /**
     * Both flags are copied from the request: tag true means load more, so results are appended,
     * and firstLoad picks how a server error is shown.
     */
    final boolean tag;
    final boolean firstLoad;

    RechargeRecordCallback(RechargeRecordPresenter presenter, boolean tag, boolean firstLoad) {
        this.presenter = presenter;
        this.tag = tag;
        this.firstLoad = firstLoad;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if(presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            LogUtils.e("gn","余额明细"+responseStatus.getData());
             RechargeRecordList list = JsonParser.getParsedData(responseStatus.getData(),
                             RechargeRecordList.class);
             // Nothing reaches the view when the data fails to parse or has no charges list.
             if(list != null && list.getCharges() != null) {
                 if(list.getCharges().size() != 0) {
                     // Advances only on a non-empty page: if page 2 returns 10 records pageNo
                     // becomes 3, but if it returns none it stays 2 and the next load more asks
                     // for page 2 again.
                     presenter.pageNo++;
                 }
                 presenter.view.showRecords(tag, list.getCharges());
             }
        } else {
            if(responseStatus.getResultCode() != 206) {
                if(firstLoad) {
                    presenter.view.contentFail();
                } else {
                    presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
