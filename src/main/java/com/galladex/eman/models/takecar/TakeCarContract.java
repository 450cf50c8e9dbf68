/*
 * Pairs the pickup page's presenter operations with the view callbacks they end in. loadTakeCar
 * leads to onDataLoaded, sendCarCommand to onWhistleStarted, confirmOpenDoor to
 * onNavigateToCurrentOrder, and cancelOrder to onNeedCancelOrder. The failure calls the callbacks
 * make on the view come from BaseContract, which TakeCarView extends.
 */
package com.galladex.eman.models.takecar;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.takecar.beans.TakeCarBean;

public interface TakeCarContract {

    /** 取车controller*/
    public interface TakeCarPresenterContract{

        /** 获取数据*/
        void loadTakeCar();
        /** 取消订单*/
        void cancelOrder(String orderId);
        /** 打开车门*/
        void confirmOpenDoor(String orderId, String carId);
        /** 发送车辆指令（鸣笛等）*/
        void sendCarCommand(String orderId, String state, String carId, String lat, String lng);
        
    }

    /** 对外UI接口*/
    public interface TakeCarView extends BaseContract{

        /** 数据加载完成*/
        void onDataLoaded(TakeCarBean takeCarData);
        /** 开启鸣笛*/
        void onWhistleStarted();
        /** 导航到当前订单*/
        void onNavigateToCurrentOrder();
        /** 需要取消订单*/
        void onNeedCancelOrder();
    }
}
