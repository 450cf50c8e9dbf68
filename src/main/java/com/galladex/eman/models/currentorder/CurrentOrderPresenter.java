/*
 * Sends the current-order screen's four requests: order lookup, vehicle command, return-point
 * change and return-point restore. Each request first checks connectivity with the stored context.
 * It then posts to its ApiUrls endpoint with the token read from the application's shared
 * preferences. A callback holding this presenter is attached, and the callback later drives the
 * view. The view is the state the presenter shares with those callbacks, which reach it as
 * presenter.view. When offline, the lookup calls contentFail and the other three call showNetError
 * with an empty message.
 */
package com.galladex.eman.models.currentorder;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class CurrentOrderPresenter extends BasePresenter implements CurrentOrderContract.CurrentOrderPresenter {

    /**
     * Package-private so the callbacks in this package can call the view through presenter.view.
     */
    CurrentOrderContract.CurrentOrderView view;
    private Context context;

    /**
     * The context is used both for the connectivity check and for the token lookup on every
     * request.
     */
    public CurrentOrderPresenter(Context context, CurrentOrderContract.CurrentOrderView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The reply is handled by CurrentOrderCallback, which shows the order only when its orderType
     * is 1.
     */
    @Override
    public void loadCurrentOrder() {
        // 先检查网络
        if (NetworkHelper.isNetworkConnect(context)) {
            // 网络可用
            HttpEngine.post().url(ApiUrls.lookNowOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .execute(new CurrentOrderCallback(this));
        } else {
            // The only method that reports no network as a content failure rather than through
            // showNetError.
            view.contentFail();
        }
    }

    /**
     * Every argument is sent as a string unchanged. State is also given to DoorControlCallback,
     * which uses it only in its log line.
     */
    @Override
    public void sendVehicleCommand(String orderId, String state, String carId, String lat, String lng) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.openOrCloseDoorUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("state", state)
                    .addParam("carId", carId)
                    .addParam("lat", lat)
                    .addParam("lng", lng)
                    .execute(new DoorControlCallback(this, state));
        } else {
            view.showNetError("");
        }
    }

    /**
     * A successful reply leads to onAddressResetDone; the reply data is not parsed.
     */
    @Override
    public void updateAddress(String dotId, String orderId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.updateReturnDotUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("dotId", dotId)
                    .execute(new UpdateReturnStoreCallback(this));
        } else {
            view.showNetError("");
        }
    }

    /**
     * The reply is parsed by RestoreReturnPointCallback into a ReturnCarPointBean and handed to
     * the view.
     */
    @Override
    public void resetDefaultAddress(String carId, String orderId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.restoreDefaultDotUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("carId", carId)
                    .execute(new RestoreReturnPointCallback(this));
        } else {
            view.showNetError("");
        }
    }

}
