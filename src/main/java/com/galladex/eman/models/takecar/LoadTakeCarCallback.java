/*
 * Turns the current-order lookup into one of four view states: loaded data, a retryable content
 * failure, tokenOld, or a data failure. The data string is parsed twice. It is read once as a raw
 * JSONObject to get orderType, and once into a TakeCarBean.
 */
package com.galladex.eman.models.takecar;

import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import org.json.JSONObject;

class LoadTakeCarCallback implements HttpEngine.ResponseCallback{
    final TakeCarPresenter presenter;

    LoadTakeCarCallback(TakeCarPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onResponse(ResponseStatus status) {

        LogUtils.e("gn", "取车检查用户订单" + status.getResultCode());
        // Only orderType 0 is shown; any other type, or bad JSON, shows the load failure with
        // its retry.
        if(status.getResultCode() == 200){
            try{
                JSONObject json = new JSONObject(status.getData());
                // getInt throws when orderType is missing or not a number, so such data is caught
                // below and never reaches JsonParser.
                if(json.getInt("orderType") == 0){
                    final TakeCarBean carBean = JsonParser.getParsedData(status.getData(), TakeCarBean.class);
                    presenter.view.onDataLoaded(carBean);
                }else {
                    presenter.view.contentFail();
                }
            }catch(Exception ex){
                presenter.view.contentFail();
            }

        }else if(status.getResultCode() == 206){

            // Code 206 goes to tokenOld instead of any failure message.
            presenter.view.tokenOld();
        }else if(status.getResultCode() == 201){


            // Code 201 and every other unmatched code both end in dataFail.
            presenter.view.dataFail();
        }else {

            presenter.view.dataFail();
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
