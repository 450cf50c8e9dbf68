/*
 * Defines the two sides of the order-confirmation screen. The presenter contract takes requests
 * for insurance options, point detail and order submission, and the view contract receives the
 * parsed results or the kind of failure to show.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.confirmorder.beans.ExpanableBean;
import com.galladex.eman.models.confirmorder.beans.PointAllcarDetailBean;
import com.galladex.eman.models.takecar.beans.TakeCarBean;

import java.util.List;

/**
 * MVP模式,契约模式
 */

public interface ConfirmOrderContract {

    interface ConfirmOrderViewContract extends BaseContract {

        void showPointDetail(PointAllcarDetailBean pointAllcarDetailBean);

        void showInsuranceList(List<ExpanableBean> list);

        void showTakeCarOrder(TakeCarBean takeCarBean);

        void showResultFail(int code, String message);

        void showNotice(String message);

        void showDepositShortage();

    }

    interface ConfirmOrderPresenterContract {

        void loadInsuranceList(String carId);

        void submitOrder(String startDotId, String carId, String returnDotId, String insuranceId);

        /**
         * When contentFailMode is true, a failure is reported through the view's contentFail
         * instead of a failure message, both offline here and on a request exception in
         * PointDetailCallback.
         */
        void loadPointDetail(String selectedDotId, boolean contentFailMode);

    }
}
