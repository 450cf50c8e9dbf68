/*
 * Declares the return-car screen's success callback and the one request ReturnCarPresenter
 * implements to report a returned car.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.base.BaseContract;

/** 还车，CONTRACT协议接口类*/
public interface ReturnCarContract {

    interface ReturnCarView extends BaseContract {
        /**还车成功*/
        void showReturnSuccess();

    }

    interface Presenter {
        void returnCar(String lat,String lng,String carId,String dotId,String floorNo,String carNo);
    }
}
