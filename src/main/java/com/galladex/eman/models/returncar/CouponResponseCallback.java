/*
 * Turns the reply to the share-coupon request into view calls. Code 200 passes the stored flag to
 * showCoupon, 206 shows a fixed login-expired message, and any other code shows the server's
 * message. A transport failure calls timeOutFail.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class CouponResponseCallback implements HttpEngine.ResponseCallback {
    final ReturnCarSuccessPresenter presenter;
    /**
     * Copied from getCoupon's argument; it is only handed back through showCoupon and never sent
     * to the server.
     */
    final boolean couponFlag;

    CouponResponseCallback(ReturnCarSuccessPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.couponFlag = flag;
    }

    @Override
    public void onResponse(ResponseStatus status) {
        LogUtils.e("lv","获得优惠券" + status.getResultCode());
        if (status.getResultCode() == 200) {
            presenter.view.showCoupon(couponFlag);
        }else if (status.getResultCode() == 206){
            presenter.view.showFail("登录失效，请重新登录！");
        } else {
            presenter.view.showFail(status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        presenter.view.timeOutFail();
    }
}
