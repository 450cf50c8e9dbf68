/*
 * Handles the code-login response: on result code 200 it parses the data as a UserBean, stores its
 * token and phone number in shared preferences, then reports success to the view. Other codes show
 * the server's message, and any request exception is reported as a timeout.
 */
package com.galladex.eman.login;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.login.bean.UserBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

class LoginResponseCallback implements HttpEngine.ResponseCallback {

    final LoginPresenterImpl presenter;

    LoginResponseCallback(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if (responseStatus.getResultCode() == 200) {
            UserBean bean = JsonParser.getParsedData(responseStatus.getData(), UserBean.class);
            // Saving before onLoginSuccess lets the view's handler already read the stored token.
            LeTravelApplication.getSharePreferenceUtils(presenter.context).saveToken(bean.getToken());
            LeTravelApplication.getSharePreferenceUtils(presenter.context).saveUserNumber(bean.getPhoneNoStr());
            presenter.view.onLoginSuccess(bean);
        } else {
            presenter.view.showFail(responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.timeOutFail();
    }
}
