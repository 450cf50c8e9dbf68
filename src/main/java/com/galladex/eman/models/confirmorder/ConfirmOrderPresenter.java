/*
 * Sends the order-confirmation screen's three server requests and hands each response to its own
 * callback object, which reports back through the shared view field. Each request first checks
 * network connectivity; when offline it reports the failure to the view straight away and sends
 * nothing. Every request carries the token from the application's shared preferences.
 */
package com.galladex.eman.models.confirmorder;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class ConfirmOrderPresenter extends BasePresenter implements ConfirmOrderContract.ConfirmOrderPresenterContract {

    private Context context;
    /**
     * Package-private so the callback classes in this package can call view methods from their
     * response handlers.
     */
    ConfirmOrderContract.ConfirmOrderViewContract view;

    public ConfirmOrderPresenter(Context context, ConfirmOrderContract.ConfirmOrderViewContract confirmOrderViewContract) {
        this.context = context;
        this.view = confirmOrderViewContract;
    }

    @Override
    public void loadPointDetail(String selectedDotId, boolean contentFailMode) {
        // contentFailMode is passed on to PointDetailCallback, so a request exception is reported
        // the same way as the offline case below.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.availableCarsByDotUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("dotId", selectedDotId)
                    .execute(new PointDetailCallback(this, contentFailMode));
        } else {
            if (contentFailMode) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
        }
    }

    @Override
    public void submitOrder(String startDotId, String carId, String returnDotId, String insuranceTypeIds) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // The insurance ids string goes to the server as the insuranceId parameter, and the
            // return point goes as backDotId.
            HttpEngine.post().url(ApiUrls.reserveUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("dotId", startDotId)
                    .addParam("carId", carId)
                    .addParam("backDotId", returnDotId)
                    .addParam("insuranceId", insuranceTypeIds)
                    .execute(new TakeCarResponseCallback(this));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void loadInsuranceList(String carId) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // With a null or empty token the insurance request is not sent and the view gets no
            // call at all, unlike the offline branch.
            if (LeTravelApplication.getSharePreferenceUtils(context).getToken() != null && !LeTravelApplication.getSharePreferenceUtils(context).getToken().equals("")) {
                HttpEngine.post().url(ApiUrls.confirmCarUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("carId", carId)
                        .tag(ConfirmOrderActivity.class)
                        .execute(new ConfirmOrderListCallback(this));
            }
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }


}
