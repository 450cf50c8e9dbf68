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
        LogUtils.e("lv", "实名认证提交" + responseStatus.getResultCode());
        // Code 200 is a successful submit; any other code goes to the view's failure handling,
        // which has its own dialog for 281.
        if (responseStatus.getResultCode() == 200) {
            presenter.view.onSubmitSuccess();
        } else {
            presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every exception is reported to the view as a timeout.
        presenter.view.timeOutFail();
    }
}
