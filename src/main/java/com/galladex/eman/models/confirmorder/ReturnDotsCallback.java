/*
 * Turns the return-points response into view calls. A result code accepted by checkCode is parsed
 * as ReturnCarPointBeans, and its dot list goes to showReturnPoints. Other codes except 206 cause
 * a full-screen failure or a message, depending on fullScreenLoad. A transport failure always
 * becomes timeoutFail.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBeans;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import java.util.List;

class ReturnDotsCallback implements HttpEngine.ResponseCallback {
	final ReturnCarDotsPresenter presenter;
	final boolean fullScreenLoad;
	
	ReturnDotsCallback(ReturnCarDotsPresenter presenter, boolean fullScreenLoad) {
		this.presenter = presenter;
		this.fullScreenLoad = fullScreenLoad;
	}
	
	@Override
	public void onResponse(ResponseStatus response) {
		if (presenter.checkCode(response.getResultCode(), presenter.view)) {
			LogUtils.e("gn", "可还车网点" + response.getData());
			List<ReturnCarPointBean> dots = JsonParser.getParsedData(response.getData(), ReturnCarPointBeans.class)
					.getDots();
			presenter.view.showReturnPoints(dots);
		} else if (response.getResultCode() != 206) {
			if (fullScreenLoad) {
				presenter.view.contentFail();
			} else {
				// Unlike the offline path, this passes the server's code and message instead of
				// the network-error string.
				presenter.view.showFail(response.getResultCode(), response.getResultMsg());
			}
		}
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.timeOutFail();
	}
}
