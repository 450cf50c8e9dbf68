/*
 * Requests the share coupon. When online, getCoupon posts the stored token to shareSendCouponUrl,
 * and CouponResponseCallback carries the flag back to showCoupon on success. When offline it shows
 * a fixed network-error message through showFail.
 */
package com.galladex.eman.models.returncar;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class ReturnCarSuccessPresenter extends BasePresenter implements ReturnCarSuccessContract.Presenter{
    private final Context context ;
    /**
     * Package-visible so CouponResponseCallback can reach the screen.
     */
    final ReturnCarSuccessContract.ReturnCarSuccessView view;

    public ReturnCarSuccessPresenter(Context mContext, ReturnCarSuccessContract.ReturnCarSuccessView mView) {
        this.context = mContext;
        this.view = mView;
    }

    @Override
    public void getCoupon(boolean shareFlag) {
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post()
                    .url(ApiUrls.shareSendCouponUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .execute(new CouponResponseCallback(this, shareFlag));
        } else {    //提示没有网络
            view.showFail("网络异常");
        }
    }


}
