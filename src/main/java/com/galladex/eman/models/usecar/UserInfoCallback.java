/*
 * Handles the response to the user-info request that UseCarPresenter.loadUserInfo sends. On result
 * 200 it parses a UserInfoBean. It stores the account state and hand-held ID card value in shared
 * preferences, then shows the bean. Result 206 is ignored, any other code is shown as a failure,
 * and network errors do nothing.
 */
package com.galladex.eman.models.usecar;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class UserInfoCallback implements HttpEngine.ResponseCallback {
    final UseCarPresenter presenter;

    UserInfoCallback(UseCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (status.getResultCode() == 200) {
            LogUtils.e("gn", "首页获取个人信息" + status.getData());
            UserInfoBean bean = JsonParser.getParsedData(status.getData(), UserInfoBean.class);
            if (bean != null) {
                // Saved before the view is updated, so code that reads preferences while the view
                // handles the bean sees the new status.
                LeTravelApplication.getSharePreferenceUtils(presenter.context)
                        .saveUserStatus(bean.getState(),bean.getHandHeldIdCard());
                presenter.view.showUserInfo(bean);
            }
        } else if (status.getResultCode() != 206) {
            presenter.view.showFail(status.getResultCode(),status.getResultMsg());

        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
