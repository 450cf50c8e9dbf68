/*
 * Reports a returned car. When online, returnCar posts the stored token, coordinates, car id, dot
 * id, floorNo and carNo to backCarUrl, and ReturnCarResponseCallback relays the outcome to the
 * view. When offline it calls showNetError with an empty string and sends nothing.
 */
package com.galladex.eman.models.returncar;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

/**
 * 还车的逻辑处理类
 * */
public class ReturnCarPresenter extends BasePresenter implements ReturnCarContract.Presenter {

    private Context context;
    /**
     * Package-visible so ReturnCarResponseCallback can call the screen.
     */
    ReturnCarContract.ReturnCarView view;

    public ReturnCarPresenter(Context mContext, ReturnCarContract.ReturnCarView mView) {
        this.context = mContext;
        this.view = mView;
    }

    @Override
    public void returnCar(String lat,String lng,String carId,String dotId,String floorNo,String carNo) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.backCarUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("lat", lat)
                    .addParam("lng", lng)
                    .addParam("carId", carId)
                    .addParam("dotId", dotId)
                    .addParam("floorNo", floorNo)
                    .addParam("carNo", carNo)
                    .execute(new ReturnCarResponseCallback(this));
        } else {
            //提示没有网络
            view.showNetError("");
        }
    }
}
