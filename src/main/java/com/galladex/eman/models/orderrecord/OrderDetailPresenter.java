/*
 * Posts an order-detail request with the stored token and order id, tagged with
 * OrderDetailActivity.class so the activity can cancel it, and passes the result to
 * OrderDetailCallback. When offline, it shows the full error page whatever firstLoad is.
 */
package com.galladex.eman.models.orderrecord;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.OrderDetailLoader {
	private Context context;
	/**
	 * Package-private so OrderDetailCallback can reach the view.
	 */
	OrderDetailContract.OrderDetailView view;

	public OrderDetailPresenter(Context context, OrderDetailContract.OrderDetailView view) {
		super();
		this.context = context;
		this.view = view;
	}
	
	@Override
	public void loadDetail(String orderId, boolean firstLoad) {
		if (NetworkHelper.isNetworkConnect(context)) {
			HttpEngine.post().url(ApiUrls.viewOrderDetailsUrl)
			.addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken()).addParam("orderId", orderId)
			.tag(OrderDetailActivity.class).execute(new OrderDetailCallback(this, firstLoad));
		} else {
			view.contentFail();
		}
	}

}
