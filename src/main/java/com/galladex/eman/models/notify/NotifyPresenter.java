/*
 * Requests one page of notifications with the stored token and currentPage, tagged with
 * NotifyActivity.class, and passes the response to NotifyResponseCallback. That callback advances
 * currentPage and calls back into the view. When offline, it reports an error chosen by firstLoad.
 */
package com.galladex.eman.models.notify;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class NotifyPresenter extends BasePresenter implements
NotifyContract.NotifyLoader {

	private Context context;
	/**
	 * Package-private so NotifyResponseCallback can reach the view.
	 */
	NotifyContract.NotifyView	 view;
	/**
	 * The next page to request; reset to 1 on a reload and advanced after a non-empty page arrives.
	 */
	int currentPage = 1;

	public NotifyPresenter(Context context, NotifyContract.NotifyView view) {
		super();
		this.context = context;
		this.view = view;
	}

	@Override
	public void loadNotifies(boolean isLoadMore,boolean firstLoad) {
		if (NetworkHelper.isNetworkConnect(context)) {
			// The request goes out only when BasePresenter's isLoad check passes.
			if(isLoad(context,view)){
				if (!isLoadMore) {
					// A load-more keeps the page number the callback advanced; for example, after
					// non-empty pages 1 and 2 it requests page 3.
					currentPage = 1;
				}
				// The tag lets NotifyActivity.onDestroy cancel this request.
				HttpEngine.post().url(ApiUrls.messageUrl)
				.addParam("token",LeTravelApplication.getSharePreferenceUtils(context).getToken())
				.addParam("currentPage", currentPage + "").tag(NotifyActivity.class)
				.execute(new NotifyResponseCallback(this, isLoadMore,firstLoad));
			}
		} else {
			if(firstLoad){
				view.contentFail();
			}else{
				view.showFail(context.getResources().getString(R.string.net_error));
			}
		}

	}
}
