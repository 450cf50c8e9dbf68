/*
 * Handles the order-coupons response the same way as the all-coupons callback, except that the
 * page counter advances after the view has received the list. On success it parses CouponListBean
 * and, when its coupon list is present, delivers it with expired coupons set to "2". Code 206
 * produces no view call, and 266 calls onContentRefreshed. Other codes go to contentFail when
 * silent (except 214) or to showFail with the server's code and message.
 */
package com.galladex.eman.models.coupon;

import com.galladex.eman.models.coupon.beans.CouponListBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;

class CouponOrderCallback implements HttpEngine.ResponseCallback {
    final CouponPresenterImpl presenter;
    final boolean isDownRefresh;
    final String mode;
    final boolean isSilent;

    CouponOrderCallback(CouponPresenterImpl presenter, boolean isDownRefresh, String mode, boolean isSilent) {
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
                presenter.view.onCouponsLoaded(isDownRefresh, presenter.markExpiredCoupons(bean), mode);
                // This is incremented after onCouponsLoaded returns, so while the view runs,
                // pageIndex still names the page just loaded.
                presenter.pageIndex++;
            }
        } else if (status.getResultCode() != 206) {
            if (status.getResultCode() == 266) {
                presenter.view.onContentRefreshed();
            } else if (isSilent) {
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
        // A silent request that fails in transport shows contentFail, and a non-silent one shows
        // timeOutFail.
        if (isSilent) {
            presenter.view.contentFail();
        } else {
            presenter.view.timeOutFail();
        }
    }
}
