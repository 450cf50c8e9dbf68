/*
 * Sends the logout request for the stored login token and reports the outcome to a LogoutView.
 * Connectivity is checked first. LogoutResponseCallback then reads this presenter's
 * package-visible view field to report success or failure.
 */
package com.galladex.eman.models.settings;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class LogoutPresenter extends BasePresenter implements SettingContract.LogoutPresenter{

    final SettingContract.LogoutView view;
    private final Context context;

    public LogoutPresenter(Context context, SettingContract.LogoutView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void logout() {
        if(NetworkHelper.isNetworkConnect(context)){
            // With a null or empty token no request is made, and the view gets no call at all.
            if (LeTravelApplication.getSharePreferenceUtils(context).getToken() != null&&!LeTravelApplication.getSharePreferenceUtils(context).getToken().equals("")) {
                HttpEngine.post()
                        .url(ApiUrls.exitUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .execute(new LogoutResponseCallback(this));
            }
        }else {
            // The offline message is loaded through the context held by ContextUtil, not through
            // the context passed to the constructor.
            String failText = com.umeng.socialize.utils.ContextUtil.getContext().getResources().getString(R.string.net_error);
            view.showFail(failText);
        }
    }
}
