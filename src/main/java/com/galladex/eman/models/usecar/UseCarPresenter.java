/*
 * Sends the use-car screen's three network requests and routes each reply to its own callback
 * class. Those callbacks read this presenter's context and view fields to update the screen. Each
 * load first checks connectivity, and each offline case is handled differently.
 */
package com.galladex.eman.models.usecar;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.usecar.bean.Dots;
import com.galladex.eman.models.usecar.bean.OverLayBean;
import com.galladex.eman.models.usecar.bean.Points;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类作为MainActivity的Presenter处理显示内容,发送请求等
 */
public class UseCarPresenter implements UseCarContract.Presenter{
    /**
     * Package-private so the callback classes can reach the view and the shared preferences.
     */
    Context context;
    UseCarContract.UseCarView view;
    public UseCarPresenter(Context context, UseCarContract.UseCarView view) {
        this.context = context;
        this.view = view;
    }
    @Override
    public void loadNearbyPoints(String latitude, String longitude) {
        if (NetworkHelper.isNetworkConnect(context)){
            // The MainActivity.class tag is what lets MapStatusListener cancel this request while
            // the map is moving. The read timeout is 15 seconds.
            HttpEngine.post().url(ApiUrls.appBranchDotsUrl)
                    .addParam("lat", latitude)
                    .addParam("lng", longitude)
                    .readTimeout(15000)
                    .tag(MainActivity.class)
                    .execute(new NearbyPointsCallback(this));
        } else {
            // Offline, nearby points report through showNetError, while user info uses showFail.
            view.showNetError(context.getString(R.string.net_error));
        }

    }

    @Override  public void loadUserInfo() {
        if (NetworkHelper.isNetworkConnect(context)){
            // If the stored token is null or empty, no request is sent and the view is not told.
            if (LeTravelApplication.getSharePreferenceUtils(context).getToken() != null
                                          && !LeTravelApplication.getSharePreferenceUtils(context).getToken().equals("")) {
                HttpEngine.post().url(ApiUrls.appSubsInfoUrl)
                        .addParam("token",LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .execute(new UserInfoCallback(this));
            }
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void loadAds() {
        // Offline, ads fail silently. Online, the connect, read and write timeouts are all 5
        // seconds.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.appStartUrl)
                    .readTimeout(5000)
                    .writeTimeout(5000)
                    .connectTimeout(5000)
                    .execute(new AdCallback(this));
        }
    }

    /**
     * Converts server dots into map overlay beans, in the same order as the dots. A null point or
     * null dots list gives an empty list.
     */
    final List<OverLayBean> toOverLayBeans(Points point) {
        List<OverLayBean> overLays = new ArrayList<>();
        if(point!=null){
            if(point.getDots()!=null){
                for (int i = 0; i < point.getDots().size(); i++) {
                    Dots dot = point.getDots().get(i);
                    OverLayBean overLay = new OverLayBean();
                    // latlng must hold latitude, then a comma, then longitude. For example,
                    // "31.2,121.5" gives latitude 31.2 and longitude 121.5.
                    String[] split = dot.getLatlng().split(",");
                    overLay.setLatitude(Double.parseDouble(split[0]));
                    overLay.setLongitude(Double.parseDouble(split[1]));
                    overLay.setCarcount(dot.getCarcount());
                    overLay.setDotId(dot.getDotId());
                    overLay.setName(dot.getName());
                    overLay.setAddress(dot.getAddress());
                    overLays.add(overLay);
                }
            }
        }

        return overLays;
    }
}
