/*
 * Pairs the view and presenter sides of the car-return flow: the presenter sends the requests and
 * reports every outcome back through FinishReturnView.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.base.BaseContract;

public interface FinishReturnContract {

    interface FinishReturnView extends BaseContract {

        /**
         * 车辆归还
         */
        void showReturnSuccess();

        void showOrderFinished();

    }

    interface Presenter {

        void finishReturn(String latitude, String longitude, String address, String orderId, String dotId);

        void reportDot(String latitude, String longitude, String address, String dotId);

    }

}
