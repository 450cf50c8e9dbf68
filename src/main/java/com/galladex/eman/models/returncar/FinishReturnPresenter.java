/*
 * Sends the car-return requests through HttpEngine and routes their replies back to the view.
 * finishReturn posts the location, address and order id with state 4. Its callback may then call
 * reportDot, which posts the same location and address with the dot id. Each method checks
 * connectivity first, and when offline it reports a network error to the view instead of sending
 * anything.
 */
package com.galladex.eman.models.returncar;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class FinishReturnPresenter extends BasePresenter implements FinishReturnContract.Presenter {
    private Context context;
    /**
     * Package-private so the callbacks in this package can call the view directly.
     */
    FinishReturnContract.FinishReturnView view;

    public FinishReturnPresenter(Context context, FinishReturnContract.FinishReturnView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void finishReturn(String latitude, String longitude, String address, String orderId, String dotId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // Connect, read and write timeouts are each 60 000 ms. dotId is not sent here; the
            // callback keeps it, together with the location and address, for a possible reportDot.
            HttpEngine.post().url(ApiUrls.openOrCloseDoorUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("lat", latitude)
                    .addParam("lng", longitude)
                    .addParam("", address)
                    .addParam("orderId", orderId)
                    .addParam("state", "4")
                    .readTimeout(60 * 1000)
                    .writeTimeout(60 * 1000)
                    .connectTimeout(60 * 1000)
                    .execute(new FinishReturnCallback(this, latitude, longitude, address, dotId));

        } else {
            view.showNetError("");
        }
    }

    @Override
    public void reportDot(String latitude, String longitude, String address, String dotId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // Same token, location and address parameters as finishReturn, but orderId and state
            // are replaced by dotId; replies go to ReportDotCallback.
            HttpEngine.post().url(ApiUrls.backCarUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("lat", latitude)
                    .addParam("lng", longitude)
                    .addParam("", address)
                    .addParam("dotId", dotId)
                    .readTimeout(60 * 1000)
                    .writeTimeout(60 * 1000)
                    .connectTimeout(60 * 1000)
                    .execute(new ReportDotCallback(this));
        } else {
            view.showNetError("");
        }
    }

}
