/*
 * Sends the pickup page's four requests. Each is posted with the stored login token and answered
 * through a callback object that reports back via the package-visible view field. Every method
 * checks connectivity first and sends nothing when offline. checkCode from BasePresenter decides
 * success for the command, open-door and cancel callbacks, while LoadTakeCarCallback tests the
 * codes itself.
 */
package com.galladex.eman.models.takecar;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class TakeCarPresenter extends BasePresenter implements TakeCarContract.TakeCarPresenterContract {

    private Context context;
    /** 取车UI接口*/
    TakeCarContract.TakeCarView view;

    public TakeCarPresenter(Context context, TakeCarContract.TakeCarView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadTakeCar() {

        if(NetworkHelper.isNetworkConnect(context)){
            //取车数据url
            HttpEngine.post()
                    .url(ApiUrls.lookNowOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .execute(new LoadTakeCarCallback(this));

        }else {

            // An offline load uses contentFail, the same retryable state as bad data, while the
            // other requests use showNetError.
            view.contentFail();
        }
    }

    @Override
    public void sendCarCommand(String orderId, String state, String carId, String lat, String lng) {

        if(NetworkHelper.isNetworkConnect(context)) {
            // Parameters are sent as given; the activity passes state "3" and the location fix as
            // strings.
            HttpEngine.post()
                    .url(ApiUrls.openOrCloseDoorUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("state", state)
                    .addParam("carId", carId)
                    .addParam("lat", lat)
                    .addParam("lng",lng)
                    .execute(new CommandCallback(this));
        }else {

            view.showNetError("");
        }
    }

    @Override
    public void confirmOpenDoor(String orderId, String carId) {

        if(NetworkHelper.isNetworkConnect(context)) {
            // Sent only after the user confirms the open-door dialog.
            HttpEngine.post()
                    .url(ApiUrls.startCarUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("carId", carId)
                    .execute(new OpenDoorCallback(this));
        }else {

            view.showNetError("");
        }
    }

    @Override
    public void cancelOrder(String orderId) {

        if(NetworkHelper.isNetworkConnect(context)){
            // Success does not close the pickup page. CancelRequestCallback opens
            // CancelOrderActivity instead.
            HttpEngine.post()
                    .url(ApiUrls.cancelOrderUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .execute(new CancelRequestCallback(this));
        }else {

            view.showNetError("");
        }
    }

}
