package com.galladex.eman.models.rnauthentication;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 未审核再次提交回调
 */
class UnverifiedResubmitCallback implements HttpEngine.ResponseCallback {

    /**
     * Holds the presenter so the response can reach its view; only result code 200 counts as a
     * successful submit.
     */
    UnverifiedResubmitCallback(final RNAuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    final RNAuthenticationPresenter presenter;

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        LogUtils.e("gn","未审核再次提交" + responseStatus.getData());
        if (responseStatus.getResultCode() == 200) {
            presenter.view.onSubmitSuccess();
        } else {
            presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any transport failure is reported to the view as a timeout.
        presenter.view.timeOutFail();
    }
}
