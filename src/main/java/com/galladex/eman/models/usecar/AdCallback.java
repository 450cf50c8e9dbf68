/*
 * Handles the response to the home-page ad request that UseCarPresenter.loadAds sends. On result
 * 200 it parses the body into an AdBean and passes it to the view. On result 283 it reports the
 * failure with its code. Any other result code, and any network failure, leaves the view
 * untouched; a network failure is only logged.
 */
package com.galladex.eman.models.usecar;

import com.galladex.eman.models.usecar.bean.AdBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class AdCallback implements HttpEngine.ResponseCallback {
    final UseCarPresenter presenter;

    AdCallback(UseCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (status.getResultCode() == 200) {
            LogUtils.e("lv", "广告获取数据：" + status.getData());
            AdBean data = JsonParser.getParsedData(status.getData(), AdBean.class);
            // If parsing yields null, nothing is shown and no error reaches the view.
            if(data!=null){
                presenter.view.showAd(data);
            }

        } else if (status.getResultCode() == 283) {
            presenter.view.showFail(283,status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        LogUtils.e("lv", "广告数据失败：" + e.getMessage());
    }
};
