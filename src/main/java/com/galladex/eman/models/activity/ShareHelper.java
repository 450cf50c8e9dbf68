/*
 * After a successful share, asks the server for a coupon for the logged-in user. It posts the
 * stored token to the WeChat-share coupon endpoint only when the network is connected and a
 * non-empty token is saved; otherwise it does nothing. The request is tagged with
 * WebViewDetailActivity's class, and its response goes to CouponShareCallback.
 */
package com.galladex.eman.models.activity;

import android.content.Context;
import android.text.TextUtils;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class ShareHelper implements ShareCallbacks.ShareSuccessCallback {
    private final ShareCallbacks.ShareSelectListener listener;
    private final Context context;

    public ShareHelper(ShareCallbacks.ShareSelectListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onShareSuccess() {
        // Both checks run before the request is built, so an offline or logged-out user triggers
        // no call and sees no error.
        if (NetworkHelper.isNetworkConnect(context) && !TextUtils.isEmpty(LeTravelApplication.getSharePreferenceUtils(context).getToken())) {
            HttpEngine.post().url(ApiUrls.weChatShareSendCouponUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .tag(WebViewDetailActivity.class)
                    .execute(new CouponShareCallback(this));
        }
    }
}
