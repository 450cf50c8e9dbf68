/*
 * Requests the user's wallet for a BalanceView, sending the saved login token. The call is tagged
 * with BalanceActivity.class so the activity can cancel it, and the reply goes to BalanceCallback.
 */
package com.galladex.eman.models.balance;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class BalancePresenter extends BasePresenter implements BalanceContract.BalancePresenterApi {

    BalanceContract.BalanceView view;
    private Context context;
    private int page = 1;

    public BalancePresenter(Context context, BalanceContract.BalanceView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadBalance(boolean firstLoad) {
        if(NetworkHelper.isNetworkConnect(context)) {
            // The request is only sent when BasePresenter's isLoad accepts this context and view.
            if(isLoad(context, view)) {
                HttpEngine.post().url(ApiUrls.myWalletUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .tag(BalanceActivity.class)
                        .execute(new BalanceCallback(this));
            }
        } else {
            // Without a network, a first load replaces the page with the failure view, while later
            // loads show the network error string as a message.
            if(firstLoad) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
        }
    }
}
