/*
 * Handles the reply to saving the name and nickname status. An accepted result code shows save
 * success. Other codes show the code and message, except 206. An exception becomes a timeout
 * failure.
 */
package com.galladex.eman.models.personalcenter;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class SaveUserInfoCallback implements HttpEngine.ResponseCallback {
	final PersonalCenterPresenter presenter;
	SaveUserInfoCallback(PersonalCenterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(ResponseStatus status) {
		if (presenter.checkCode(status.getResultCode(), presenter.view)) {
			LogUtils.e("gn", "修改个人信息" + status.getData());
			presenter.view.showSaveSuccess();
		} else {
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
