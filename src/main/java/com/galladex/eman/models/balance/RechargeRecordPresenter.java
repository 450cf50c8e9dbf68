/*
 * Fetches paged recharge records for a RechargeRecordView, sending the login token and page number
 * and tagging the request with TransactionDetailsActivity.class for cancellation. The page counter
 * is shared with RechargeRecordCallback, which advances it after a non-empty page, so each load
 * more asks for the next page.
 */
package com.galladex.eman.models.balance;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class RechargeRecordPresenter extends BasePresenter implements RechargeRecordContract.RechargeRecordPresenterApi {
    int pageNo = 1;
    final RechargeRecordContract.RechargeRecordView view;
    private Context context;

    public RechargeRecordPresenter(Context context, RechargeRecordContract.RechargeRecordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadRecords(boolean tag, boolean firstLoad) {
        if (NetworkHelper.isNetworkConnect(context)) {
            if (isLoad(context, view)) {
                if (!tag) {
                    // A refresh starts over from page 1 before the request is built; a load more
                    // keeps the counter the callback left.
                    pageNo = 1;
                }
                HttpEngine.post().url(ApiUrls.accountByTokenUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("pageNo", pageNo + "")
                        .tag(TransactionDetailsActivity.class)
                        .execute(new RechargeRecordCallback(this, tag, firstLoad));
            }
        } else {
            // Offline, a first load shows the full-page failure view, and later loads show the
            // network error message.
            if (firstLoad) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
        }
    }


}
