/*
 * Handles the login reply. On result code 200 it parses the data into a UserBean, saves the token
 * and phone number through the shared preferences helper, and tells the view loginOk. Code 214
 * locks all features with code 1. Any other code passes the server message to loginFail. A failed
 * request is reported to the view as a timeout.
 */
package com.galladex.eman.base;

import android.content.Context;
import android.util.Log;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.login.bean.UserBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

/**
 * 登录请求的回调，成功时保存token和手机号
 */
class PresenterLoginCallback implements HttpEngine.ResponseCallback {
    final BasePresenter presenter;
    final Context context;
    final BaseContract contract;

    PresenterLoginCallback(BasePresenter presenter, Context context, BaseContract contract) {
        this.presenter = presenter;
        this.context = context;
        this.contract = contract;

    }

    @Override
    public void onResponse(ResponseStatus response) {
        Log.e("gn", response.toString());
        if (response.getResultCode() == 200) {
            UserBean bean = JsonParser.getParsedData(response.getData(), UserBean.class);
            Log.e("gn", "登录回调" + bean.toString());
            // The token is saved before loginOk runs, so a later BasePresenter.isLoad check
            // already finds it.
            LeTravelApplication.getSharePreferenceUtils(context).saveToken(bean.getToken());
            LeTravelApplication.getSharePreferenceUtils(context).saveUserNumber(bean.getPhoneNoStr());
            contract.loginOk();
        } else if (response.getResultCode() == 214) {
            // Uses lock code 1, whereas BasePresenter.checkCode uses 0 for the same result code.
            contract.lockAll(1);
        } else {
            contract.loginFail(response.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        contract.timeOutFail();
    }
}
