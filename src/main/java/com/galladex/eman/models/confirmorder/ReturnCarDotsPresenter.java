/*
 * Fetches the return points for a pickup point. With a network connection it posts the stored
 * token and the dotId to returnDotsByDotUrl and passes the answer to ReturnDotsCallback. Without
 * one it reports the failure at once, choosing by fullScreenLoad between a full-screen failure
 * state and a network-error message.
 */
package com.galladex.eman.models.confirmorder;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class ReturnCarDotsPresenter extends BasePresenter implements
		ReturnCarAddressContract.ReturnCarAddressPresenterContract {
	private Context context;
	/**
	 * Package-visible so ReturnDotsCallback can reach the view.
	 */
	ReturnCarAddressContract.ReturnCarAddressViewContract view;

	public ReturnCarDotsPresenter(Context context,
			ReturnCarAddressContract.ReturnCarAddressViewContract view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void loadPoints(String id, boolean showDialog,
                           boolean fullScreenLoad) {
		if (NetworkHelper.isNetworkConnect(context)) {
			HttpEngine.post().url(ApiUrls.returnDotsByDotUrl)
					.addParam(
							"token",
							LeTravelApplication.getSharePreferenceUtils(context)
									.getToken()).addParam("dotId", id)
					.execute(new ReturnDotsCallback(this, fullScreenLoad));
		} else {
			if (fullScreenLoad) {
				view.contentFail();
			} else {
				view.showFail(context.getResources().getString(R.string.net_error));
			}
		}
	}
}
