/*
 * Handles the notification page response. On a code accepted by checkCode, it parses a NotifyList,
 * advances the presenter's page when the page has items, and passes the items on with the
 * load-more flag. Code 206 does nothing. Other codes show the error page or a message depending on
 * firstLoad. Transport failures go to timeOutFail.
 */
package com.galladex.eman.models.notify;

import com.galladex.eman.models.notify.beans.NotifyList;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class NotifyResponseCallback implements HttpEngine.ResponseCallback {

	final NotifyPresenter presenter;
	final boolean isLoadMore;
	final boolean firstLoad;

	
	NotifyResponseCallback(NotifyPresenter presenter, boolean isLoadMore,boolean firstLoad) {
		this.presenter = presenter;
		this.isLoadMore = isLoadMore;
		this.firstLoad = firstLoad;
	}
	@Override
	public void onResponse(ResponseStatus status) {
		if (presenter.checkCode(status.getResultCode(), presenter.view) == true) {
			LogUtils.e("gn", "通知"+status.getData());
			NotifyList noticeBox = JsonParser.getParsedData(status.getData(),NotifyList.class);
			if (noticeBox!=null&&noticeBox.getData() != null) {
					// An empty page leaves currentPage as it is, so the next load-more asks for
					// the same page again.
					if (noticeBox.getData().size() != 0) {
						presenter.currentPage++;
					}
					presenter.view.showNotifies(isLoadMore,noticeBox.getData());
				} 
			}else if (status.getResultCode() == 206) {

		} else {
			// While nothing has loaded yet, show the full error page; otherwise show the code and
			// message.
			if(firstLoad){
				presenter.view.contentFail();
			}else{
				presenter.view.showFail(status.getResultCode(), status.getResultMsg());
			}
		}
	}

	@Override
	public void onFailure(Exception exception) {
		presenter.view.timeOutFail();
	}
}
