/*
 * Turns the all-coupons response into view calls, carrying the request's refresh, mode and silent
 * flags through to the result. On a code that checkCode accepts, it parses the data as
 * CouponListBean, advances the presenter's shared page counter, and hands the view the list with
 * expired coupons marked. Code 206 produces no view call, 266 refreshes the view, and other codes
 * report failure, quietly when silent.
 */
package com.galladex.eman.models.coupon;

import com.galladex.eman.models.coupon.beans.CouponListBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

class CouponListCallback implements HttpEngine.ResponseCallback {
    final CouponPresenterImpl presenter;
    final boolean isDownRefresh;
    final String mode;
    final boolean isSilent;

    CouponListCallback(CouponPresenterImpl presenter, boolean isDownRefresh, String mode, boolean isSilent) {
        this.presenter = presenter;
        this.isDownRefresh = isDownRefresh;
        this.mode = mode;
        this.isSilent = isSilent;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        if (presenter.checkCode(status.getResultCode(), presenter.view)) {
            CouponListBean bean = JsonParser.getParsedData(status.getData(), CouponListBean.class);
            if (bean != null && bean.getCoupon() != null) {
                // The page advances before the view is notified, and only when a coupon list came
                // back. A reply without one leaves the next pull-up asking for the same page.
                presenter.pageIndex++;
                presenter.view.onCouponsLoaded(isDownRefresh, presenter.markExpiredCoupons(bean), mode);
            }
        } else if (status.getResultCode() != 206) {
            if (status.getResultCode() == 266) {
                presenter.view.onContentRefreshed();
            } else if (isSilent) {
                // In silent mode, code 214 results in no view call at all.
                if (status.getResultCode() != 214) {
                    presenter.view.contentFail();
                }
            } else {
                presenter.view.showFail(status.getResultCode(), status.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // For a transport failure, a silent request shows the content-failure state, and any other
        // request calls timeOutFail.
        if (isSilent) {
            presenter.view.contentFail();
        } else {
            presenter.view.timeOutFail();
        }
    }
}
