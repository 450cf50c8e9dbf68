/*
 * Turns the wallet response into view calls for a BalancePresenter. A code accepted by the
 * presenter's checkCode is parsed into a BalanceBean and shown. Other codes except 206 go to
 * showFail with the server message, and a request exception becomes timeOutFail.
 */
package com.galladex.eman.models.balance;

import com.galladex.eman.models.balance.beans.BalanceBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class BalanceCallback implements HttpEngine.ResponseCallback {

    final BalancePresenter presenter;

    BalanceCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if(presenter.checkCode(responseStatus.getResultCode(), presenter.view)) {
            LogUtils.e("lv","我的钱包："+responseStatus.getData());
              BalanceBean balance = JsonParser.getParsedData(responseStatus.getData(),
                              BalanceBean.class);
              // A reply whose data cannot be parsed leaves the view unchanged.
              if(balance != null) {
                  presenter.view.showBalance(balance);
              }
        } else {
            if(responseStatus.getResultCode() != 206) {
                presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
