/*
 * Pairs the view and presenter of the current-order screen. The presenter's load, address and
 * vehicle-command requests are answered through the view's callbacks, which show the order,
 * confirm a command or an address reset, or show a new return point.
 */
package com.galladex.eman.models.currentorder;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;

public interface CurrentOrderContract {
    interface CurrentOrderView extends BaseContract {
        void showCurrentOrder(CurrentOrderBean currentOrderBean);

        void onCommandDone();

        void onAddressResetDone();

        void showReturnCarPoint(ReturnCarPointBean returnCarPoint);
    }

    interface CurrentOrderPresenter {
        void loadCurrentOrder();

        void updateAddress(String dotId, String orderId);

        void sendVehicleCommand(String orderId, String commandType, String carid, String lat, String lng);

        void resetDefaultAddress(String carId, String orderId);
    }
}
