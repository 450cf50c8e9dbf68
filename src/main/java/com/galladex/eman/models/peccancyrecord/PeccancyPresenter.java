/*
 * Fetches accident records page by page and requests pay orders by posting to the server through
 * HttpEngine, with callback objects that update the view. pageNumber is shared with
 * RecordResponseCallback: a fresh load resets it to 1, and the callback advances it only after a
 * non-empty page. Every request is tagged with PeccancyRecordActivity.class, and the activity
 * cancels requests by that tag in onDestroy.
 */
package com.galladex.eman.models.peccancyrecord;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class PeccancyPresenter extends BasePresenter implements PeccancyContract.PresenterContract {

    PeccancyContract.ViewContract view;

    /**
     * The next page to request. It is package-private so RecordResponseCallback can advance it.
     * Example: a refresh returns a non-empty page 1, this becomes 2, and a pull-up then requests
     * page 2.
     */
    int pageNumber = 1;

    private Context context;

    public PeccancyPresenter(Context context, PeccancyContract.ViewContract view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadRecords(boolean isLoadMore, boolean retry) {
        if (NetworkHelper.isNetworkConnect(context)) {
            if (isLoad(context, view)) {
                // Load-more keeps the value the last non-empty response left, while a refresh
                // starts again from page 1.
                if (!isLoadMore) {
                    pageNumber = 1;
                }
                HttpEngine
                        .post()
                        .url(ApiUrls.accidentUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("currentPage", pageNumber + "")
                        .tag(PeccancyRecordActivity.class)
                        .execute(new RecordResponseCallback(this, isLoadMore));
            }
        } else {
            // retry chooses contentFail instead of a network-error message. The activity passes
            // true until the first page has been shown, and also after login.
            if (retry) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
        }
    }

    @Override
    public void payOrder(String orderId, String via) {
        // A via other than 3 or 5 sends no request.
        if ("3".equals(via)) {
            //支付宝
            requestAliPay(orderId, via);
        } else if ("5".equals(via)) {
            //微信支付
            requestWxPay(orderId, via);
        }

    }

    /**
     * payType String 支付方式 3.支付宝APP 5.微信APP
     * accidentId： 事故记录id
     */
    private void requestWxPay(String accidentId, String payType) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.payAccidentUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("accidentId", accidentId)
                    .addParam("payType", payType)
                    .tag(PeccancyRecordActivity.class).execute(new WxPayOrderCallback(this));
        } else {
            view.showNetError("");
        }
    }


    /**
     * payType String 支付方式 3.支付宝APP 5.微信APP
     * accidentId： 事故记录id
     */
    private void requestAliPay(String accidentId, String payType) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.payAccidentUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("accidentId", accidentId)
                    .addParam("payType", payType)
                    .tag(PeccancyRecordActivity.class)
                    .execute(new AliPayOrderCallback(this));
        } else {
            view.showNetError("");
        }
    }
}
