/*
 * Handles the profile reply requested by DepositPresenter.getUserInfo. It stores the user's state
 * and hand-held ID flag in shared preferences, then passes the parsed UserInfoBean to the view.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class UserInfoCallback implements HttpEngine.ResponseCallback {

    final DepositPresenter presenter;

    UserInfoCallback(DepositPresenter depositPresenter) {
        this.presenter = depositPresenter;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        // The raw body is logged before the code check, so failed replies are logged too.
        LogUtils.e("lv", "押金充值获取个人信息" + responseStatus.getData());
        if (this.presenter.checkCode(responseStatus.getResultCode(), this.presenter.view)) {
            UserInfoBean next = JsonParser.getParsedData(responseStatus.getData(), UserInfoBean.class);
            if (next != null) {
                // Saving before showUserInfo means the preferences already hold the new state when
                // the view is called.
                LeTravelApplication.getSharePreferenceUtils(this.presenter.context).saveUserStatus(next.getState(), next.getHandHeldIdCard());
                this.presenter.view.showUserInfo(next);
            }
        } else if (responseStatus.getResultCode() != 206) {
            // No showFail is made for 206; other failing codes go to the view with their message.
            this.presenter.view.showFail(responseStatus.getResultCode(), responseStatus.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        this.presenter.view.timeOutFail();
    }
}
