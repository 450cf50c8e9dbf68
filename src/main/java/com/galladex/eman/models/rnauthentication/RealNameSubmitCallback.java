package com.galladex.eman.models.rnauthentication;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 实名认证提交回调
 */
class RealNameSubmitCallback implements HttpEngine.ResponseCallback {

    RealNameSubmitCallback(RNAuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    final RNAuthenticationPresenter presenter;

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        LogUtils.e("lv", "实名认证提交成功");
        // Only codes 200 and 281 reach the view; any other result code is logged as success but
        // leaves the view untouched.
        if (responseStatus.getResultCode() == 200) {
            presenter.view.onSubmitSuccess();
        }else if (responseStatus.getResultCode() == 281) {
            presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every exception is reported to the view as a timeout.
        presenter.view.timeOutFail();
    }
}
