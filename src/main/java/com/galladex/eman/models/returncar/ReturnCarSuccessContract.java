/*
 * Declares the completion screen's coupon callback and the coupon request
 * ReturnCarSuccessPresenter implements.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.base.BaseContract;

public interface ReturnCarSuccessContract {

    interface ReturnCarSuccessView extends BaseContract {
        void showCoupon(boolean show);
    }

    interface Presenter {
        void getCoupon(boolean show);
    }
}
