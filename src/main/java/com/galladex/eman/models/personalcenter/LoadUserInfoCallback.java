/*
 * Handles the reply to the user-info request. When the presenter's checkCode accepts the result
 * code, it parses the data into a UserInfoBean, saves its state and hand-held ID card value to
 * shared preferences, and then shows it. Otherwise it reports the code and message. A request
 * exception becomes a timeout failure.
 */
package com.galladex.eman.models.personalcenter;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class LoadUserInfoCallback implements HttpEngine.ResponseCallback {
	final PersonalCenterPresenter presenter;
	LoadUserInfoCallback(PersonalCenterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(ResponseStatus status) {
		if (presenter.checkCode(status.getResultCode(), presenter.view)) {
			LogUtils.e("gn", "个人信息" + status.getData());
			UserInfoBean info = JsonParser.getParsedData(
					status.getData(), UserInfoBean.class);
			
			// A null parse result saves nothing and shows nothing.
			if (info != null) {
				LeTravelApplication.getSharePreferenceUtils(presenter.context).saveUserStatus(info.getState(), info.getHandHeldIdCard());
				presenter.view.showUserInfo(info);
			}
		} else {
			// Result code 206 is passed over without a failure message.
			if(status.getResultCode()!=206)
				presenter.view.showFail(status.getResultCode(),
						status.getResultMsg());
		}
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.timeOutFail();
	}
}
