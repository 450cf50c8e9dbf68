/*
 * Pairs the coupon screen's view callbacks with the presenter's one request method. isDownRefresh
 * restarts from page one, and isSilent routes errors to contentFail instead of showFail.
 */
package com.galladex.eman.models.coupon;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.coupon.beans.CouponBean;

import java.util.List;

public interface CouponContract {
    interface CouponView extends BaseContract {
        void onCouponsLoaded(boolean isDownRefresh, List<CouponBean> coupons, String mode);

        void onContentRefreshed();
    }

    interface CouponPresenter {
        void requestCoupons(boolean isDownRefresh, boolean isSilent, String mode, String orderPrice);
    }
}
