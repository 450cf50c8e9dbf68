/*
 * Started service that asks the server, once per creation, whether the signed-in user has an order
 * in progress. onCreate runs the check. With a network and a non-empty stored token, it posts the
 * request with CheckOrderCallback, which reports through EventBus. In every branch stopSelf is
 * called right after, without waiting for the response.
 */
package com.galladex.eman.models.updataservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

import org.greenrobot.eventbus.EventBus;

public class CheckUserOrderService extends Service {
    public CheckUserOrderService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service works only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkUserOrder();
    }

    void checkUserOrder(){
        if (NetworkHelper.isNetworkConnect(this)){
            // With a null or empty stored token, no request is made, yet the service still stops
            // below.
            if (LeTravelApplication.getSharePreferenceUtils(CheckUserOrderService.this).getToken()!=null&&!LeTravelApplication.getSharePreferenceUtils(CheckUserOrderService.this).getToken().equals("")){
                HttpEngine.post().url(ApiUrls.lookNowOrderUrl).addParam("token",LeTravelApplication.getSharePreferenceUtils(CheckUserOrderService.this).getToken()).tag(MainActivity.class).
                        execute(new CheckOrderCallback(this));
            }
            stopSelf();
        }else {
            // Offline it stops too, so a later start creates it again and checks anew.
            EventBus.getDefault().post(getResources().getString(R.string.net_error));
            stopSelf();
        }
    }


}
