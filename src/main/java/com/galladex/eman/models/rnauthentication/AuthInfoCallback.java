/*
 * Handles the reply to the user-info request. When checkCode accepts the result code, it parses
 * the data into a UserInfoBean, saves its state and hand-held photo URL to shared preferences, and
 * passes the bean to the view. Otherwise it chooses an error display from the result code and from
 * showContentError.
 */
package com.galladex.eman.models.rnauthentication;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class AuthInfoCallback implements
        HttpEngine.ResponseCallback {
    final RNAuthenticationPresenter presenter;
    /**
     * Comes from loadUserInfo's argument: true shows the content error state, and false shows a
     * failure message with the server text.
     */
    final boolean showContentError;

    AuthInfoCallback(RNAuthenticationPresenter presenter, boolean showContentError) {
        this.presenter = presenter;
        this.showContentError = showContentError;
    }

    @Override
    public void onResponse(ResponseStatus response) {
        if (presenter.checkCode(response.getResultCode(), presenter.view)) {
            UserInfoBean userInfo;
            LogUtils.e("gn", "个人信息" + response.getData());
            userInfo = JsonParser.getParsedData(response.getData(), UserInfoBean.class);
            // If parsing returns null, the view is left unchanged and no error is shown.
            if (userInfo != null) {
                // The verification state and hand-held photo URL are stored before the view is
                // updated.
                LeTravelApplication.getSharePreferenceUtils(presenter.context)
                        .saveUserStatus(userInfo.getState(), userInfo.getHandHeldIdCard());
                presenter.view.showUserInfo(userInfo);
            }
            return;
        }
        // Code 206 produces no display at all, and in content-error mode code 214 is silent too.
        if (response.getResultCode() != 206) {
            if (showContentError) {
                if (response.getResultCode() != 214) {
                    presenter.view.contentFail();
                }
            } else {
                presenter.view.showFail(response.getResultCode(), response.getResultMsg());
                LogUtils.e("gn", response.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any transport exception is shown to the user as a timeout.
        presenter.view.timeOutFail();
    }
}
